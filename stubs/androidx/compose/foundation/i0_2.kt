// Stand-in for the R8-renamed Compose class i0_2 (androidx.compose.foundation.BorderStrokeKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object i0_2 {
    /** BorderStroke(width dp, color). */
    @JvmStatic
    fun BorderStroke_cXLIe8U(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))
}
