/*
 * Converts between pixels and sp through the supplied FontScaleConverter rather than multiplying
 * by fontScale.
 */
package density

import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class DensityWithConverter(
    override val density : Float,
    override val fontScale : Float,
    private val converter: FontScaleConverter,
) : Density
{
    
    override fun toSp(px: Float) = converter.toSpScale(px).sp
    
    // Any TextUnit that is not sp throws IllegalStateException.
    override fun TextUnit.toPx() = if(isSp) converter.toPxScale(value) else
        error("Only Sp can convert to Px")
}
