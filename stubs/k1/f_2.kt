// Stand-in for the R8-renamed Compose class f_2 (androidx.compose.ui.input.key.KeyEvent_androidKt): hands on to the real library.
package k1

import android.view.KeyEvent
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key

object f_2 {
    @JvmStatic
    fun isShiftPressed_ZmokQxo(event: KeyEvent): Boolean = androidx.compose.ui.input.key.KeyEvent(event).isShiftPressed

    @JvmStatic
    fun isCtrlPressed_ZmokQxo(event: KeyEvent): Boolean = androidx.compose.ui.input.key.KeyEvent(event).isCtrlPressed

    @JvmStatic
    fun isAltPressed_ZmokQxo(event: KeyEvent): Boolean = androidx.compose.ui.input.key.KeyEvent(event).isAltPressed

    /** key: the packed key code of the event's key. */
    @JvmStatic
    fun getKey_ZmokQxo(event: KeyEvent): Long = androidx.compose.ui.input.key.KeyEvent(event).key.keyCode
}
