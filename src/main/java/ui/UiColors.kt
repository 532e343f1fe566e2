/*
 * Maps the session sheets' colour roles to the current scheme. Each call reads the scheme again,
 * so the colours follow theme changes.
 */
package ui

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/** Named colours of the session sheets, read from the current [ColorScheme]. */
object UiColors {
    fun surface(colors: ColorScheme): Color = Color(colors.primary.background())

    fun text(colors: ColorScheme): Color = Color(colors.primary.onBackground())

    fun textSecondary(colors: ColorScheme): Color = Color(colors.tintAndShade.shade03())

    fun primary(colors: ColorScheme): Color = Color(colors.primary.brand())

    /** Content on a primary-coloured button. */
    fun onPrimary(colors: ColorScheme): Color = Color(colors.primary.background())

    /** Checked boxes and disabled buttons. */
    fun neutralBackground(colors: ColorScheme): Color = Color(colors.tintAndShade.tint01())

    fun disabledContent(colors: ColorScheme): Color = Color(colors.tintAndShade.mutedGray())
}
