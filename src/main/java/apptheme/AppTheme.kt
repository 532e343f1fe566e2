@file:JvmName("AppTheme")
package apptheme

import app.theme.ColorScheme
import app.theme.ThemeManager

/** The app's current colour scheme. */
val theme: ColorScheme get() = ThemeManager.getTheme()
