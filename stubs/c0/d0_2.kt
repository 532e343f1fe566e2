// Stand-in for the R8-renamed Compose class d0_2 (androidx.compose.foundation.layout.ColumnKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object d0_2 {
    /** The Column measure policy for this arrangement and alignment, remembered in the caller's composer. */
    @JvmStatic
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy {
        val body: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
        }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> MeasurePolicy)(composer, 1)
    }
}
