/*
 * Maps the theme manager's current ColorScheme onto Compose Colors, one helper per UI role, so
 * screens choose colours by purpose instead of by palette slot. Each helper reads a slot from the
 * scheme's primary or tintAndShade group and wraps it in Color. Several roles share a slot: the
 * primary button, accent and primaryColor all use the brand colour, and the surface and navigation
 * bar both use the background. Changing one of those slots therefore moves all of its roles
 * together. The receiver and property forms delegate to the parameter forms, so each role keeps a
 * single mapping.
 */
package designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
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

/** Bottom navigation bar background: the same surface as the screen. */
fun navigationBarColor(theme: ColorScheme): Color = Color(theme.primary.background())

/** Screen background behind cards. */
fun backgroundColor(theme: ColorScheme): Color = Color(theme.tintAndShade.backgroundColor())

/** Receiver forms of the colours above, for callers that write theme.primaryTextColor(). */
@JvmName("primaryTextColorOf")
fun ColorScheme.primaryTextColor(): Color = primaryTextColor(this)

/**
 * Without the JVM name, this receiver form and the parameter form of secondaryTextColor would both
 * compile to a static method taking one ColorScheme. They would then clash in the same file class.
 */
@JvmName("secondaryTextColorOf")
fun ColorScheme.secondaryTextColor(): Color = secondaryTextColor(this)

/** The brand colour, for titles and accents. */
fun ColorScheme.primaryColor(): Color = Color(primary.brand())

/** Accent for selected items: the brand colour. */
fun accentColor(theme: ColorScheme): Color = Color(theme.primary.brand())

/** Muted text and borders of unselected items. */
fun mutedColor(theme: ColorScheme): Color = Color(theme.tintAndShade.mutedGray())

/** Main text colour, as a property of the scheme. */
val ColorScheme.textColor: Color get() = primaryTextColor(this)

/** Small separators between inline items, such as the dot between time and place. */
val ColorScheme.separatorColor: Color get() = dividerColor(this)

/** Light surface behind input fields, such as the sessions search bar: the lightest tint. */
fun ColorScheme.lightSurface(): Color = Color(tintAndShade.lightTint())

/** Text styles shared by the compose screens, in the app's Manrope fonts. */
object ThemeTextStyles {
    /** Medium-weight body text (16sp) in [color], e.g. text typed into a field. */
    fun mediumText(color: Color): TextStyle = TextStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
    )
}
