package app.alert.style

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/**
 * Text and outline colours of a scheme as Compose colours, for screens that draw on the
 * tint-and-shade background.
 */
object ThemeTextColors {
    /** Main text: the darkest shade. */
    fun primaryText(scheme: ColorScheme): Color = Color(scheme.tintAndShade.textColor())

    /** Secondary text: the muted grey. */
    fun secondaryText(scheme: ColorScheme): Color = Color(scheme.tintAndShade.mutedGray())

    /** Tertiary text and separators: a lighter shade than secondary text. */
    fun tertiaryText(scheme: ColorScheme): Color = Color(scheme.tintAndShade.shade02())

    /** Outlines of cards and fields. */
    fun outline(scheme: ColorScheme): Color = Color(scheme.tintAndShade.outlineColor())

    /** Highlighted text, such as the selected tab: the accent colour. */
    fun accentText(scheme: ColorScheme): Color = Color(scheme.primary.accentColor())
}
