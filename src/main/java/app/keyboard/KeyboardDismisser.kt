/*
 * Wraps content in a full-size box whose taps clear focus, which usually hides the soft keyboard
 * once a text field loses focus.
 */
package app.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

@Composable
fun DismissKeyboardView(content: @Composable () -> Unit) {
    val focusManager = LocalFocusManager.current

    // indication = null removes the tap ripple, and taps that clickable children inside content
    // consume never reach this handler.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {
                focusManager.clearFocus()
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
