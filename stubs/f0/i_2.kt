// Stand-in for the R8-renamed Compose class i_2 (androidx.compose.foundation.shape.RoundedCornerShapeKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object i_2 {
    @JvmStatic
    fun getCircleShape(): RoundedCornerShape = CircleShape

    /** RoundedCornerShape(size) with the corner size in dp. */
    @JvmStatic
    fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic
    fun RoundedCornerShape_0680j_4(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
}
