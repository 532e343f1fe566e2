// Stand-in for the R8-renamed Compose class b2_2 (androidx.compose.foundation.layout.RowKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object b2_2 {
    /** The Row measure policy for this arrangement and alignment, remembered in the caller's composer. */
    @JvmStatic
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy {
        val body: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
        }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> MeasurePolicy)(composer, 1)
    }
}
