// Stand-in for the R8-renamed Compose class f_2 (androidx.compose.foundation.layout.PaddingKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object f_2 {
    /**
     * Each function here reads a null modifier as Modifier, where the library's functions throw a
     * NullPointerException on a null receiver.
     */
    @JvmStatic
    fun padding(modifier: Modifier?, paddingValues: PaddingValues): Modifier = (modifier ?: Modifier).padding(paddingValues)

    /** padding(start, top, end, bottom) with its default mask (bits 1, 2, 4, 8 = that side defaulted to 0). */
    @JvmStatic
    fun d(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        (modifier ?: Modifier).padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    /** padding(horizontal, vertical) with its default mask (bit 1 = horizontal, bit 2 = vertical defaulted to 0). */
    @JvmStatic
    fun c(modifier: Modifier?, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        (modifier ?: Modifier).padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    @JvmStatic
    fun padding_qDBjuR0(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        (modifier ?: Modifier).padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun padding_VpY3zN4(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier =
        (modifier ?: Modifier).padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun padding_3ABfNKs(modifier: Modifier?, all: Float): Modifier = (modifier ?: Modifier).padding(all.dp)

    @JvmStatic
    fun padding_3ABfNKs(modifier: Modifier?, all: Dp): Modifier = (modifier ?: Modifier).padding(all)

    @JvmStatic
    fun PaddingValues_0680j_4(all: Float): PaddingValues = PaddingValues(all.dp)

    @JvmStatic
    fun PaddingValues_0680j_4(all: Dp): PaddingValues = PaddingValues(all)

    @JvmStatic
    fun PaddingValues_YgX7TsA(horizontal: Float, vertical: Float): PaddingValues =
        PaddingValues(horizontal.dp, vertical.dp)
}
