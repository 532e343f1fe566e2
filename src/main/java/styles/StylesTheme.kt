package styles

import app.theme.ColorScheme
import app.theme.ThemeManager

/** The app's current colour scheme, light or dark as set in [ThemeManager]. */
val theme: ColorScheme
    get() = ThemeManager.theme
