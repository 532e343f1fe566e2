// R8-renamed members of the real GoogleMap, UiSettings and MapView classes, handed on to their public form.
package ej

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/** setMyLocationEnabled */
@Suppress("MissingPermission")
internal fun GoogleMap.F(enabled: Boolean) {
    isMyLocationEnabled = enabled
}

/** getUiSettings */
internal fun GoogleMap.x(): UiSettings = uiSettings

/**
 * setOnMarkerClickListener. R8 made the listener's method void because it always returned the same value; the
 * listener shows its own info window and moves the camera itself, so the click counts as consumed (true).
 */
internal fun GoogleMap.G(listener: jb.a_2) {
    setOnMarkerClickListener { marker: Marker ->
        listener.k(marker)
        true
    }
}

/** The map delegate (GoogleMap.zza): its binder calls are handed on to this map. */
internal val GoogleMap.e: kb.e get() = kb.e(this)

/** addMarker */
internal fun GoogleMap.q(options: MarkerOptions): Marker = addMarker(options)!!

/** The UI settings delegate (UiSettings.zza): its binder calls are handed on to these settings. */
internal val UiSettings.d: kb.b_2 get() = kb.b_2(this)

/** The view's lifecycle helper (MapView.zza). */
internal val MapView.a: ya.MapViewLifecycle get() = ya.MapViewLifecycle(this)

/** getMapAsync */
internal fun MapView.a(callback: jb.d_2) = getMapAsync { map -> callback.b(map) }

/** onCreate */
internal fun MapView.b(savedInstanceState: Bundle?) = onCreate(savedInstanceState)

/** onDestroy */
internal fun MapView.c() = onDestroy()

/** onLowMemory */
internal fun MapView.d() = onLowMemory()
