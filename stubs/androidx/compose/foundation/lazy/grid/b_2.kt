// Stand-in for the R8-renamed Compose class b_2 (androidx.compose.foundation.lazy.grid.GridCells): hands on to the real library.
package androidx.compose.foundation.lazy.grid

typealias b_2 = GridCells

/** GridCells.calculateCrossAxisCellSizes with the Density receiver as the first argument. */
fun GridCells.calculateCrossAxisCellSizes(density: androidx.compose.ui.unit.Density, availableSize: Int, spacing: Int): List<Int> =
    with(this) { density.calculateCrossAxisCellSizes(availableSize, spacing) }
