// Stand-in for the R8-renamed maps class c_2 (com.google.android.gms.maps.internal.zzca, the saved-state bundle
// helper): copies the maps library's own entries from one bundle to another, as the real helper does.
package kb

import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.maps.MapView

object c_2 {
    private val KEYS = arrayOf("MapOptions", "StreetViewPanoramaOptions", "camera")

    @JvmStatic
    fun v(from: Bundle?, to: Bundle?) {
        if (from == null || to == null) {
            return
        }
        from.classLoader = MapView::class.java.classLoader
        for (key in KEYS) {
            @Suppress("DEPRECATION")
            val value: Parcelable? = from.getParcelable(key)
            if (value != null) {
                to.classLoader = MapView::class.java.classLoader
                to.putParcelable(key, value)
            }
        }
    }
}
