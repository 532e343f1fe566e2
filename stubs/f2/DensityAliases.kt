// Stand-ins for R8-renamed members of androidx.compose.ui.unit.Density: hand on to the real library.
package f2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Density.toDp(px: Int), as the dp value (Float). */
fun Density.y(px: Int): Float = px.toDp().value

/** Density.roundToPx(dp) with the dp as a Float. */
fun Density.K(dp: Float): Int = Dp(dp).roundToPx()
