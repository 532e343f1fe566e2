// Stand-in for the R8-renamed Compose class ge_2 (androidx.compose.material3.ProgressIndicatorKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * Runs the library's CircularProgressIndicator on the caller's composer without reading changed,
 * whereas the library's lowered function uses those flags when deciding whether to skip.
 */
object ge_2 {
    /**
     * Lowered CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize). Bits 0-5 of
     * defaults mark those parameters as left out; gapSize has no counterpart in this library version.
     */
    @JvmStatic
    fun CircularProgressIndicator_4lLiAd8(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            CircularProgressIndicator(
                modifier = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier,
                color = if ((defaults and 2) != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if ((defaults and 4) != 0) ProgressIndicatorDefaults.CircularStrokeWidth else Dp(strokeWidth),
                trackColor = if ((defaults and 8) != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if ((defaults and 16) != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else StrokeCap(strokeCap),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
