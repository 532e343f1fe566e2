// Stand-in for the R8-renamed maps class g_2 (com.google.android.gms.maps.GoogleMap): the real class; its R8-renamed
// members, and those of MapView and UiSettings, are handed on to the real library in MapsAliases.kt.
package ej

typealias g_2 = com.google.android.gms.maps.GoogleMap
