// Stand-in for the R8-renamed Compose interface i2_2 (the library's internal androidx.compose.foundation.text.KeyMapping):
// maps a key event to a text editing command.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.foundation.text

import android.view.KeyEvent

interface i2_2 {
    fun map_ZmokQxo(event: KeyEvent): g2_2?
}
