package designsystem

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import app.theme.ThemeManager

/** The app's current colour scheme, light or dark as set in [ThemeManager]. */
fun getTheme(): ColorScheme = ThemeManager.theme

/** Main text colour: the primary on-background colour. */
fun primaryTextColor(theme: ColorScheme): Color = Color(theme.primary.onBackground())

/** Secondary text, such as labels and icons beside the main text. */
fun secondaryTextColor(theme: ColorScheme): Color = Color(theme.tintAndShade.shade03())

/** Subtitle text, such as locations under a title. */
fun subtitleTextColor(theme: ColorScheme): Color = Color(theme.tintAndShade.shade02())

/** Dividers and card borders. */
fun dividerColor(theme: ColorScheme): Color = Color(theme.tintAndShade.tint03())

/** Fill of a primary button: the brand colour. */
fun primaryButtonColor(theme: ColorScheme): Color = Color(theme.primary.brand())

/** Screen and card surface; also the text colour on a primary button. */
fun surfaceColor(theme: ColorScheme): Color = Color(theme.primary.background())
