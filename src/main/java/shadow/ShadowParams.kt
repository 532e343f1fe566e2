/*
 * Describes a shadow by its blur radius, spread, offset and blend mode, painted with either a
 * solid color or a brush. The init block clamps alpha and folds a SolidColor brush into color. As
 * a result, a shadow built from a color and one built from an equivalent solid brush compare and
 * hash alike. equals, hashCode and toString all cover the same seven properties.
 */
package shadow

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

class ShadowParams(
    val radius: Dp,
    val spread: Dp,
    val offset: DpOffset,
    color: Color,
    brush: Brush?,
    alpha: Float,
    val blendMode: BlendMode,
) {

    /**
     * Null whenever the shadow is painted with a plain color.
     */
    val brush: Brush?
    val color: Color
    val alpha: Float

    init {
        // Alpha is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        this.alpha = alpha.coerceIn(0f, 1f)

        // A solid brush is kept as its color only
        if (brush is SolidColor) {
            this.brush = null
            this.color = brush.value
        } else {
            this.brush = brush
            this.color = color
        }
    }

    /**
     * Sets brush to null, so color alone paints the shadow.
     */
    constructor(
        radius: Dp,
        color: Color,
        spread: Dp,
        offset: DpOffset,
        alpha: Float,
        blendMode: BlendMode
    ) : this(
        radius,
        spread,
        offset,
        color = if (color == Color.Unspecified) Color.Unspecified else color,
        brush = null,
        alpha,
        blendMode
    )

    /**
     * color is left Unspecified, but if brush is a SolidColor, the init block still replaces it
     * with that brush's color.
     */
    constructor(
        radius: Dp,
        brush: Brush,
        spread: Dp,
        offset: DpOffset,
        alpha: Float,
        blendMode: BlendMode
    ) : this(
        radius,
        spread,
        offset,
        color = Color.Unspecified,
        brush = brush,
        alpha,
        blendMode
    )

    
    /**
     * Keeps every other property, including the already normalized color and brush, and resets
     * only the offset to zero.
     */
    internal fun copyWithoutOffset() : ShadowParams = ShadowParams(
        radius,
        spread,
        DpOffset.Zero,
        color,
        brush,
        alpha,
        blendMode
    )

    /**
     * Alpha is compared exactly, so values that differ only by rounding count as different
     * shadows.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowParams) return false

        if (radius != other.radius) return false
        if (spread != other.spread) return false
        if (offset != other.offset) return false
        if (alpha != other.alpha) return false
        if (blendMode != other.blendMode) return false
        if (color != other.color) return false
        if (brush != other.brush) return false

        return true
    }

    /**
     * Combines the same properties as equals, in the same order, with a null brush contributing 0.
     */
    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + spread.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + blendMode.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("ShadowParams(")
        append("radius=")
        append(radius)
        append(", spread=")
        append(spread)
        append(", offset=").append(offset)
        append(", alpha=").append(alpha)
        append(", blendMode=").append(blendMode)
        append(", color=")
        append(color)
        append(", brush=").append(brush)
        append(')')
    }
}
