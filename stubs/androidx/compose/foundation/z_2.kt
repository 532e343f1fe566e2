// Stand-in for the R8-renamed Compose class z_2 (androidx.compose.foundation.BackgroundKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object z_2 {
    /** background(color) with the default (rectangle) shape. */
    @JvmStatic
    fun a(modifier: Modifier, color: Color): Modifier = modifier.background(color, RectangleShape)

    /** background(color) with the colour packed as a Long. */
    @JvmStatic
    fun a(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()), RectangleShape)

    @JvmStatic
    fun background(modifier: Modifier, brush: Brush, shape: Shape, alpha: Float): Modifier =
        modifier.background(brush, shape, alpha)
}
