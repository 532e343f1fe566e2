/*
 * Maps each alert outcome to its icon, tint and button colors, all read from ThemeManager's
 * current theme on every call. style() builds the full MFAAlertStyle through ButtonStyleDefaults.
 * primaryButtonStyle and secondaryButtonStyle then pick its two button color pairs into an
 * AlertButtonStyle. DefaultIcon combines iconImageVector with iconTint, and the companion's
 * invokeDefaultIcon re-runs DefaultIcon for a given status in a given composer.
 */
package app.alert.style

import accounts.CommonUtils
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import app.theme.ThemeManager

enum class AlertStatus {
    Success,
    Error,
    Warning;

    /** Draws the 36-size status icon. */
    @Composable
    fun DefaultIcon(modifier: Modifier = Modifier) {
        // With a null content description the icon is treated as decorative.
        Icon(iconImageVector(), null, modifier.size(36.dp), iconTint())
    }

    /**
     * The when is an expression over the enum, so it must cover every constant; a new status will
     * not compile until it gets a branch here.
     */
    @Composable
    fun iconImageVector(): ImageVector = when (this) {
        Success -> Icons.Filled.CheckCircle
        Error -> Icons.Filled.ErrorOutline
        Warning -> Icons.Filled.WarningAmber
    }

    /**
     * Each tint equals a color used in style(): Success matches its primary background, Error its
     * primary text, and Warning its primary background.
     */
    @Composable
    fun iconTint(): Color {
        // The theme is read on each call, so a theme switch changes the tint the next time this
        // runs.
        val scheme = ThemeManager.getTheme()
        return when (this) {
            Success -> Color(scheme.secondary.success)
            Error -> Color(scheme.secondary.alert)
            Warning -> Color(scheme.status.warning.main)
        }
    }

    /** [iconTint] under the JVM name that the decompiled Java callers use. */
    @Composable
    @JvmName("iconTint_WaAFU9c")
    fun iconTintLowered(): Color = iconTint()

    @Composable
    fun primaryButtonStyle(): AlertButtonStyle {
        val style = style()
        // Unlike the background, the text color is a non-null Color, so it is passed through
        // unchanged.
        val foreground = style.primaryButtonTextColor
        // A null primary background falls back to Color.Unspecified, so callers always get a color.
        val background = style.primaryButtonBackgroundColor ?: Color.Unspecified
        return AlertButtonStyle(foreground, background)
    }

    /**
     * No branch of style() overrides the secondary background, so it is always the defaults'
     * Color.Unspecified; only Error changes the secondary text color.
     */
    @Composable
    fun secondaryButtonStyle(): AlertButtonStyle {
        val style = style()
        return AlertButtonStyle(style.secondaryButtonTextColor, style.secondaryButtonBackgroundColor)
    }

    /**
     * A fresh style is built on every call, with no caching on the enum constant.
     */
    @Composable
    fun style(): MFAAlertStyle {
        val colors = ThemeManager.getTheme()
        return when (this) {
            // Only the primary and secondary backgrounds and the tint differ from the theme defaults.
            Success -> ButtonStyleDefaults.style(
                primaryButtonBackgroundColor = Color(colors.secondary.success),
                primaryButtonTextColor = Color(CommonUtils.getPrimaryLong(colors).toULong()),
                iconBackgroundColor = Color(colors.secondary.successTint02()),
            )
            // Also keeps its own secondary text color; its null primary background makes
            // primaryButtonStyle fall back to Color.Unspecified.
            Error -> ButtonStyleDefaults.style(
                primaryButtonBackgroundColor = null,
                primaryButtonTextColor = Color(colors.secondary.alert),
                secondaryButtonTextColor = Color(ThemeColors.tintAndShadeOverlay(colors).toULong()),
                iconBackgroundColor = Color(colors.secondary.alertTint02()),
            )
            // Same shape as Success but with the warning palette: main for the primary background
            // and lighter for the icon background.
            Warning -> ButtonStyleDefaults.style(
                primaryButtonBackgroundColor = Color(colors.status.warning.main),
                primaryButtonTextColor = Color(CommonUtils.getPrimaryLong(colors).toULong()),
                iconBackgroundColor = Color(colors.status.warning.lighter),
            )
        }
    }

    companion object {
        /**
         * Restart block of [DefaultIcon]: draws [status]'s icon again with the flags it was first
         * called with (bit 1 of [default] set = the modifier was left out).
         */
        @JvmStatic
        fun invokeDefaultIcon(status: AlertStatus, modifier: Modifier?, changed: Int, default: Int, composer: androidx.compose.runtime.Composer, composerChanged: Int): Any {
            // A null modifier also falls back to the plain Modifier, so DefaultIcon never receives
            // null.
            val body: @Composable () -> Unit = { status.DefaultIcon(if (default and 1 != 0) Modifier else modifier ?: Modifier) }
            // Runs the body in the given composer, with 1 as its changed flags.
            @Suppress("UNCHECKED_CAST")
            (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
            return Unit
        }
    }
}
