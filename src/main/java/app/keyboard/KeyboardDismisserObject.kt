/*
 * A fully qualified call reaches the package-level DismissKeyboardView rather than recursing into
 * this same-named member.
 */
package app.keyboard

import androidx.compose.runtime.Composable

/** [DismissKeyboardView] for callers that reach it through the KeyboardDismisser name. */
object KeyboardDismisser {
    @Composable
    fun DismissKeyboardView(content: @Composable () -> Unit) = app.keyboard.DismissKeyboardView(content)
}
