package themetext

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/** Main text: the primary on-background colour. */
val ColorScheme.primaryText: Color
    get() = Color(primary.onBackground())

/** Secondary text and thin dividers: the mid grey of the tint-and-shade scale. */
val ColorScheme.secondaryText: Color
    get() = Color(tintAndShade.shade03())
