package colors

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/** Background of cards and popups: the scheme's primary background. */
val ColorScheme.cardBackground: Color get() = Color(primary.background())

/** Tint of small icons such as close buttons: the secondary text shade. */
val ColorScheme.iconTint: Color get() = Color(tintAndShade.shade03())

/** Drag handle bar on top of bottom sheets: the muted grey. */
val ColorScheme.handleColor: Color get() = Color(tintAndShade.mutedGray())
