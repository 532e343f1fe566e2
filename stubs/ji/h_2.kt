// Stand-in for the R8-renamed maps class h_2 (com.google.android.gms.maps.model.BitmapDescriptor): the real class.
package ji

typealias h_2 = com.google.android.gms.maps.model.BitmapDescriptor
