// Stand-in for the R8-renamed Compose class e (androidx.compose.ui.unit.Density): hands on to the real library.
package f2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

typealias e = Density

/** Density.roundToPx(dp) with the dp as a Float. */
fun Density.K(dp: Float): Int = Dp(dp).roundToPx()
