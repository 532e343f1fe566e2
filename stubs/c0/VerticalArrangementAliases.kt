// R8-renamed members of the real Arrangement.Vertical, handed on to the real library.
package c0

import androidx.compose.foundation.layout.Arrangement

/** The spacing between items, in dp as a Float. */
fun Arrangement.Vertical.a(): Float = spacing.value

/** Arrangement.Vertical.arrange with the Density receiver as the first argument. */
fun Arrangement.Vertical.arrange(density: androidx.compose.ui.unit.Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) =
    with(this) { density.arrange(totalSize, sizes, outPositions) }
