// R8-renamed members of the real Marker and MarkerOptions classes, handed on to their public form.
package lb

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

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
