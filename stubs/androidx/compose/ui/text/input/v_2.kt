// Stand-in for the R8-renamed Compose interface v_2 (the library's internal androidx.compose.ui.text.input.InputEventCallback2,
// the members the R8 form keeps together).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.ui.text.input

import android.view.KeyEvent

interface v_2 {
    fun onEditCommands(editCommands: List<*>)
    fun onKeyEvent(event: KeyEvent)
    fun onConnectionClosed(connection: q0_2?)
}
