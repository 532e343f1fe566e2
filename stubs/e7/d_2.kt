// Stand-in for the R8-renamed maps class d_2 (MapView's created lifecycle delegate): holds the map view delegate e_3,
// whose binder calls kb.f_2 hands on to the real MapView.
package e7

import com.google.android.gms.maps.MapView

class d_2(mapView: MapView) {
    /** The map view delegate. */
    val e_3: cb.a_2 = kb.f_2(mapView)
}
