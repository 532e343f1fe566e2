// Stand-in for the R8-renamed maps binder class g_2 (an info window adapter stub, com.google.android.gms.maps.internal
// IInfoWindowAdapter): handed to the real map as a GoogleMap.InfoWindowAdapter through kb.e.
package jb

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * [descriptor] is the binder interface name; [kind] selects the merged adapter. Nothing at the call site (kind 5)
 * shows custom window content, so the map's default info window is used (both methods answer null).
 */
class g_2(descriptor: String, val kind: Int) : Binder(), IInterface, GoogleMap.InfoWindowAdapter {
    init {
        attachInterface(this, descriptor)
    }

    override fun asBinder(): IBinder = this

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? = null
}
