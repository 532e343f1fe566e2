// Stand-in for the R8-renamed maps classes b_2 (com.google.android.gms.maps.model.Marker) and c_2 (MarkerOptions): the
// real classes; their R8-renamed members are handed on to the real library below.
package lb

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

typealias b_2 = Marker

typealias c_2 = MarkerOptions

/** setIcon */
internal fun Marker.b(icon: BitmapDescriptor?) = setIcon(icon)

/** getTitle: the text the marker was created with (MarkerOptions.d). */
internal fun Marker.a(): String? = title

/** The title (MarkerOptions.title). */
internal var MarkerOptions.d: String?
    get() = title
    set(value) {
        title(value)
    }

/** Whether the marker is shown (MarkerOptions.visible). */
internal var MarkerOptions.t: Boolean
    get() = isVisible
    set(value) {
        visible(value)
    }

/** The position (MarkerOptions.position). */
internal var MarkerOptions.a: LatLng
    get() = position
    set(value) {
        position(value)
    }

/** The latitude (LatLng.latitude). */
internal val LatLng.a: Double get() = latitude

/** The longitude (LatLng.longitude). */
internal val LatLng.d: Double get() = longitude
