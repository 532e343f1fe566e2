// R8-renamed members of the real Arrangement.Horizontal, handed on to the real library.
package c0

import androidx.compose.foundation.layout.Arrangement

/** The spacing between items, in dp as a Float. */
fun Arrangement.Horizontal.a(): Float = spacing.value

/** Arrangement.Horizontal.arrange with the Density receiver as the first argument. */
fun Arrangement.Horizontal.arrange(density: androidx.compose.ui.unit.Density, totalSize: Int, sizes: IntArray,
                                   layoutDirection: androidx.compose.ui.unit.LayoutDirection, outPositions: IntArray) =
    with(this) { density.arrange(totalSize, sizes, layoutDirection, outPositions) }
