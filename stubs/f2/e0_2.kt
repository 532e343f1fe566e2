// Stand-in for the R8-renamed Compose class e0_2 (androidx.compose.ui.unit.TextUnitKt): hands on to the real library.
package f2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object e0_2 {
    /** Int.sp */
    @JvmStatic
    fun d(value: Int): TextUnit = value.sp

    /** Double.sp */
    @JvmStatic
    fun c(value: Double): TextUnit = value.sp
}
