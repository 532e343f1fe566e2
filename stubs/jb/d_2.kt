// Stand-in for the R8-renamed maps interface d_2 (com.google.android.gms.maps.OnMapReadyCallback): MapView.a(callback)
// hands the real map on to b().
package jb

interface d_2 {
    /** onMapReady */
    fun b(map: com.google.android.gms.maps.GoogleMap)
}
