// Stand-in for the R8-renamed maps interface a_2 (com.google.android.gms.maps.GoogleMap.OnMarkerClickListener):
// GoogleMap.G(listener) installs it on the real map. R8 made onMarkerClick void (it always returned the same value).
package jb

interface a_2 {
    /** onMarkerClick */
    fun k(marker: com.google.android.gms.maps.model.Marker)
}
