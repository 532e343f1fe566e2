// Stand-in for the R8-renamed maps class f_2 (com.google.android.gms.maps.internal.IMapViewDelegate proxy): hands each
// call, by its transaction code, on to the real MapView.
package kb

import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.maps.MapView

class f_2(private val mapView: MapView) : cb.a_2() {
    override fun call(code: Int, data: Parcel, reply: Parcel?) {
        // Only code 7 is served here; any other code throws, whereas the real proxy passes every
        // MapView delegate call on.
        when (code) {
            // onSaveInstanceState: the bundle goes in and comes back filled
            7 -> {
                val state = fb.d_2.a(data, Bundle.CREATOR) ?: Bundle()
                mapView.onSaveInstanceState(state)
                fb.d_2.b(reply!!, state)
            }
            else -> throw IllegalArgumentException("MapView call $code")
        }
    }
}
