/*
 * Declares the density contract in Compose TextUnit terms and leaves the conversions to
 * implementers.
 */
package density

import androidx.compose.ui.unit.TextUnit

/**
 * Screen density and font scale, with conversions between pixels and scaled text sizes.
 */
interface Density {
    val density: Float

    val fontScale: Float

    fun toSp(px: Float): TextUnit

    fun TextUnit.toPx(): Float
}
