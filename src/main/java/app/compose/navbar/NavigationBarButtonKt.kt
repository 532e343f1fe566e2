/*
 * Draws a single circular, clickable navigation bar button that holds a tinted icon. The enabled
 * flag decides both the icon tint and whether a translucent fill is painted behind it.
 * ThemeManager's current theme and dark-mode flag choose which theme colour becomes the tint.
 * Click handling, the ripple and the accessibility semantics all sit on the one outer Box, so the
 * inner icon adds no spoken description of its own.
 */
@file:JvmName("NavigationBarButtonKt")
package app.compose.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.primaryTextColor
import designsystem.surfaceColor
import app.theme.ThemeManager

@Composable
@JvmName("MFANavigationBarButton_au3_HiA")
fun MFANavigationBarButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    supportingText: String? = null,
    iconSize: Dp = 16.dp
) {
    val theme = ThemeManager.theme
    // The surface colour is used only when the button is enabled in light mode. A disabled button,
    // or an enabled one in dark mode, uses the primary text colour.
    val tint = if (enabled && !ThemeManager.darkEnabled) {
        surfaceColor(theme)
    } else {
        primaryTextColor(theme)
    }
    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // state.
    val interactionSource = remember { MutableInteractionSource() }
    // The supporting text is read out together with the description when it is not blank
    val actualDescription = if (supportingText != null && !supportingText.isBlank()) {
        "$contentDescription. $supportingText"
    } else contentDescription
    // Size and circular clip come before the background and clickable, so both the fill and the
    // ripple stay inside the 44dp circle.
    val actualModifier = modifier
        .size(44.dp)
        .clip(CircleShape)
        .then(
            if (enabled) {
                // A fixed sRGB colour at 0.8 alpha, applied only when enabled; otherwise an empty
                // Modifier adds nothing.
                Modifier.background(
                    Color(
                        red = 0.011764706f,
                        green = 0.02745098f,
                        blue = 0.07058824f,
                        alpha = 0.8f,
                        colorSpace = ColorSpaces.Srgb
                    )
                )
            } else Modifier
        )
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            role = Role.Button,
            onClick = onClick
        ).semantics(mergeDescendants = true) { this.contentDescription = actualDescription }
    Box(
        modifier = actualModifier,
        contentAlignment = Alignment.Center
    ) {
        // The description is null because the Box's merged semantics already announce
        // actualDescription, for example "Home. 3 new" when supportingText is "3 new".
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}
