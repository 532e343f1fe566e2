// Stand-in for GridCells.calculateCrossAxisCellSizes (androidx.compose.foundation.lazy.grid) with the Density receiver
// as the first argument: hands on to the real library.
package androidx.compose.foundation.lazy.grid

/** GridCells.calculateCrossAxisCellSizes with the Density receiver as the first argument. */
fun GridCells.calculateCrossAxisCellSizes(density: androidx.compose.ui.unit.Density, availableSize: Int, spacing: Int): List<Int> =
    with(this) { density.calculateCrossAxisCellSizes(availableSize, spacing) }
