package apptheme

import app.theme.ColorScheme
import app.theme.ThemeManager

/** The app's current colour scheme, in the function form the decompiled screens call. */
fun getTheme(): ColorScheme = ThemeManager.getTheme()
