@file:JvmName("ToColor")
package themecolors

import androidx.compose.ui.graphics.Color

/** A scheme colour int as a Compose colour. */
fun toColor(argb: Int): Color = Color(argb)
