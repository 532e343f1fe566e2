// Stand-in for the R8-renamed Compose class e (androidx.compose.foundation.layout.OffsetKt): hands on to the real library.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object e {
    /** Modifier.offset(x, y) in dp; bit 1 / 2 of [default] = x / y left out (0.dp). */
    @JvmStatic
    fun a(modifier: Modifier, x: Float, y: Float, default: Int): Modifier =
        modifier.offset(if (default and 1 != 0) Dp(0f) else Dp(x), if (default and 2 != 0) Dp(0f) else Dp(y))
}
