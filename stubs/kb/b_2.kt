// Stand-in for the R8-renamed maps class b_2 (com.google.android.gms.maps.internal.IUiSettingsDelegate proxy): hands
// each call, by its transaction code, on to the real UiSettings.
package kb

import android.os.Parcel
import com.google.android.gms.maps.UiSettings

class b_2(private val settings: UiSettings) : cb.a_2() {
    override fun call(code: Int, data: Parcel, reply: Parcel?) {
        when (code) {
            // Only code 3 is served here; any other code throws, whereas the real proxy passes
            // every UiSettings delegate call on.
            3 -> settings.isMyLocationButtonEnabled = data.readInt() != 0
            else -> throw IllegalArgumentException("UiSettings call $code")
        }
    }
}
