package themecolors

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/** Focused borders and accents: the brand colour. */
fun primaryColorA(theme: ColorScheme): Color = Color(theme.primary.brand())

/** Text and fills on the primary background. */
fun primaryColorC(theme: ColorScheme): Color = Color(theme.primary.onBackground())

/** Unfocused borders: the divider tint. */
fun tintAndShadeA(theme: ColorScheme): Color = Color(theme.tintAndShade.tint03())

/** Body text on tint-and-shade backgrounds: the darkest shade. */
fun tintAndShadeF(theme: ColorScheme): Color = Color(theme.tintAndShade.shade05())

/** Light overlay behind status cards. */
fun tintAndShadeOverlay(theme: ColorScheme): Color = Color(theme.tintAndShade.tint01())
