package theming

import app.theme.ColorScheme
import app.theme.ThemeManager

/** The app's colour theme under the name the compose screens use for it. */
typealias AppTheme = ColorScheme

/** The current theme (light or dark, as the app is set). */
val theme: AppTheme
    get() = ThemeManager.theme
