/*
 * Central factory for MFAAlertStyle. AlertStatus.style builds each status's look from it and
 * overrides only a few slots. Card background and primary button text share the theme's primary
 * background, so the button label reads as the card color on the accent fill.
 */
package app.alert.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.ThemeManager

/**
 * Arguments reach MFAAlertStyle by position, so their order must match that constructor's
 * parameters. Swapping two Color slots would still compile and silently mix the colours.
 */
object ButtonStyleDefaults {

    /**
     * Every argument left out takes its theme default; theme-based defaults are read from
     * ThemeManager on every call, so a theme change takes effect the next time the style is built.
     */
    @Composable
    fun style(
        // The default scrim is black at half alpha, so the content behind it stays visible.
        scrimColor: Color = Color.Black.copy(alpha = 0.5f),
        cardBackgroundColor: Color = Color(ThemeManager.getTheme().primary.background()),
        cardCornerRadius: Dp = 24.dp,
        cardElevation: Dp = 8.dp,
        titleColor: Color = Color(ThemeManager.getTheme().primary.onBackground()),
        descriptionColor: Color = Color(ThemeManager.getTheme().tintAndShade.textColor()),
        // A nullable Color, so null can mean "no primary background"; the default is the theme accent.
        primaryButtonBackgroundColor: Color? = Color(ThemeManager.getTheme().primary.accentColor()),
        primaryButtonTextColor: Color = Color(ThemeManager.getTheme().primary.background()),
        secondaryButtonBackgroundColor: Color = Color.Unspecified,
        secondaryButtonTextColor: Color = Color(ThemeManager.getTheme().tintAndShade.lightTint()),
        // No tint unless the caller gives one.
        iconBackgroundColor: Color? = null,
    ): MFAAlertStyle = MFAAlertStyle(
        scrimColor,
        cardBackgroundColor,
        cardCornerRadius,
        cardElevation,
        titleColor,
        descriptionColor,
        primaryButtonBackgroundColor,
        primaryButtonTextColor,
        secondaryButtonBackgroundColor,
        secondaryButtonTextColor,
        iconBackgroundColor
    )
}
