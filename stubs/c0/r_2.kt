// Stand-in for the R8-renamed Compose class r_2 (androidx.compose.foundation.layout.Arrangement.Vertical): hands on to the real library.
package c0

import androidx.compose.foundation.layout.Arrangement

typealias r_2 = Arrangement.Vertical

/** The spacing between items, in dp as a Float. */
fun Arrangement.Vertical.a(): Float = spacing.value

/** Arrangement.Vertical.arrange with the Density receiver as the first argument. */
fun Arrangement.Vertical.arrange(density: androidx.compose.ui.unit.Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) =
    with(this) { density.arrange(totalSize, sizes, outPositions) }
