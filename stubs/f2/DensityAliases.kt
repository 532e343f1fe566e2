// Stand-in for an R8-renamed member of androidx.compose.ui.unit.Density: hands on to the real library.
package f2

import androidx.compose.ui.unit.Density

/** Density.toDp(px: Int), as the dp value (Float). */
fun Density.y(px: Int): Float = px.toDp().value
