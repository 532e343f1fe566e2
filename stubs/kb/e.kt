// Stand-in for the R8-renamed maps class e (com.google.android.gms.maps.internal.IGoogleMapDelegate proxy): hands each
// call, by its transaction code, on to the real GoogleMap.
package kb

import android.os.Parcel
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap

class e(private val map: GoogleMap) : cb.a_2() {
    override fun call(code: Int, data: Parcel, reply: Parcel?) {
        // Only these five codes are served; any other throws, whereas the real proxy passes every
        // map delegate call on.
        when (code) {
            4 -> map.moveCamera(cameraUpdate(data))
            5 -> map.animateCamera(cameraUpdate(data))
            14 -> map.clear()
            28 -> map.setOnMapClickListener(data.readStrongBinder() as GoogleMap.OnMapClickListener?)
            33 -> map.setInfoWindowAdapter(data.readStrongBinder() as GoogleMap.InfoWindowAdapter?)
            else -> throw IllegalArgumentException("GoogleMap call $code")
        }
    }

    /** The camera update a.c_2's factory wrapped. */
    private fun cameraUpdate(data: Parcel): CameraUpdate =
        ObjectWrapper.unwrap<CameraUpdate>(IObjectWrapper.Stub.asInterface(data.readStrongBinder()))
}
