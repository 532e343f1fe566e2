// Stand-in for the constructor call b_2(count) of the R8-renamed GridCells.Fixed (androidx.compose.foundation.lazy.grid):
// hands on to the real library.
package androidx.compose.foundation.lazy.grid

/** GridCells.Fixed(count): a grid of count equal columns (or rows). */
fun b_2(count: Int): GridCells = GridCells.Fixed(count)
