@file:JvmName("MFAStatusLabelKt")
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.v2.sessions.model.MFAStatusLabelStyle
import app.sessions.status.SessionStatus
import app.sessions.status.StatusLabelStyleResolver
import app.sessions.status.StatusStyleResolver
import app.sessions.status.message
import app.theme.ColorScheme
import app.theme.ThemeManager

/**
 * Small pill label showing the session status.
 * Hidden when message is empty.
 */
@Composable
fun MFAStatusLabel(
    state: SessionStatus,
    style: MFAStatusLabelStyle?,
    styleResolver: StatusStyleResolver,
    modifier: Modifier? = Modifier,
    theme: ColorScheme? = null,
) {
    // Restored from the compiled form (composer, changed and default flags): a null modifier or
    // theme falls back to Modifier and the current theme, as the default flags did.
    val modifierValue = modifier ?: Modifier
    val themeValue = theme ?: ThemeManager.getTheme()

    val message = state.message
    // An empty message draws nothing.
    if (message.length == 0) {
        return
    }

    val statusText = "Status: ".plus(message)
    // The cast throws unless the resolver is a StatusLabelStyleResolver, whatever the declared
    // parameter type.
    val resolvedStyle = (styleResolver as StatusLabelStyleResolver).resolve(state, themeValue, style)
    val pillShape = RoundedCornerShape(8.dp)
    val pillBackground = resolvedStyle.background
    val sizedModifier = modifierValue.widthIn(min = 88.dp)
    val pillBorder = resolvedStyle.border
    // A style with no border still gets a 1-wide border, drawn transparent.
    val borderColor = pillBorder ?: Color.Transparent
    val borderedModifier = sizedModifier.border(1.dp, borderColor, RoundedCornerShape(8.dp))
    // The semantics lambda is rebuilt only when the full "Status: " text changes.
    val r = remember(statusText) { { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = statusText } }
    val semantured = borderedModifier.semantics(false, r)

    Surface(modifier = semantured, shape = pillShape, color = pillBackground) {
        Text(
            text = message,
            color = resolvedStyle.foreground,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        )
    }
}
