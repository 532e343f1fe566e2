// An R8-renamed member of the real androidx.compose.ui.unit.Density, handed on to the real library.
package f2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Density.roundToPx(dp) with the dp as a Float. */
fun Density.K(dp: Float): Int = Dp(dp).roundToPx()
