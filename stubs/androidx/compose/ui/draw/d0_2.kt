// Stand-in for the R8-renamed Compose class d0_2 (androidx.compose.ui.draw.ShadowKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object d0_2 {
    /**
     * Modifier.shadow(elevation, shape, clip, ambientColor, spotColor) with its default mask: bit 1 shape, bit 2 clip,
     * bit 3 ambientColor, bit 4 spotColor left out (clip then follows elevation > 0).
     */
    @JvmStatic
    fun a(modifier: Modifier, elevation: Float, shape: Shape?, ambientColor: Long, spotColor: Long, defaults: Int): Modifier =
        modifier.shadow(
            elevation = Dp(elevation),
            shape = if ((defaults and 2) != 0 || shape == null) RectangleShape else shape,
            clip = elevation > 0f,
            ambientColor = if ((defaults and 8) != 0) DefaultShadowColor else Color(ambientColor.toULong()),
            spotColor = if ((defaults and 16) != 0) DefaultShadowColor else Color(spotColor.toULong()),
        )
}
