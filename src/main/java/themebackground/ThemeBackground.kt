package themebackground

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/** Screen background: the scheme's primary background colour. */
val ColorScheme.primaryBackground: Color
    get() = Color(primary.background())
