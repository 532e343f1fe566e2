// Stand-in for the R8-renamed maps binder class f_2 (a map click listener stub, com.google.android.gms.maps.internal
// IOnMapClickListener), holding the listener it was built with. It is handed to the real map as a
// GoogleMap.OnMapClickListener through kb.e.
package jb

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import app.location.LocationFinderMapFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * One object is the Binder, the IInterface and the map click listener at once; the a_2 it is built
 * with receives taps only when it is a LocationFinderMapFragment, and otherwise onMapClick does
 * nothing.
 */
class f_2(private val listener: a_2) : Binder(), IInterface, GoogleMap.OnMapClickListener {
    init {
        // Registers this object under the descriptor, so queryLocalInterface with that string
        // returns this same object.
        attachInterface(this, "com.google.android.gms.maps.internal.IOnMapClickListener")
    }

    override fun asBinder(): IBinder = this

    /**
     * A tap on the map outside the markers closes the location finder's info window (hideInfoWindow returns early
     * when nothing is selected, so repeated taps do not replay its animation).
     */
    override fun onMapClick(point: LatLng) {
        (listener as? LocationFinderMapFragment)?.hideInfoWindow(true)
    }
}
