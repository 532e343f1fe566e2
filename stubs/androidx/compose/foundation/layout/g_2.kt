// Stand-in for the R8-renamed Compose class g_2 (androidx.compose.foundation.layout.SizeKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object g_2 {
    /**
     * A null modifier becomes Modifier in every function here; the library's size functions throw
     * a NullPointerException on a null receiver instead.
     */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier?, fraction: Float): Modifier = (modifier ?: Modifier).fillMaxWidth(fraction)

    @JvmStatic
    fun fillMaxHeight(modifier: Modifier?, fraction: Float): Modifier = (modifier ?: Modifier).fillMaxHeight(fraction)

    @JvmStatic
    fun fillMaxSize(modifier: Modifier?, fraction: Float): Modifier = (modifier ?: Modifier).fillMaxSize(fraction)

    /** size(size), size in dp. */
    @JvmStatic
    fun size_3ABfNKs(modifier: Modifier?, size: Float): Modifier = (modifier ?: Modifier).size(size.dp)

    @JvmStatic
    fun size_3ABfNKs(modifier: Modifier?, size: Dp): Modifier = (modifier ?: Modifier).size(size)

    /** size(width, height), in dp. */
    @JvmStatic
    fun size_VpY3zN4(modifier: Modifier?, width: Float, height: Float): Modifier = (modifier ?: Modifier).size(width.dp, height.dp)

    @JvmStatic
    fun size_VpY3zN4(modifier: Modifier?, width: Dp, height: Dp): Modifier = (modifier ?: Modifier).size(width, height)

    @JvmStatic
    fun height_3ABfNKs(modifier: Modifier?, height: Float): Modifier = (modifier ?: Modifier).height(height.dp)

    @JvmStatic
    fun height_3ABfNKs(modifier: Modifier?, height: Dp): Modifier = (modifier ?: Modifier).height(height)

    @JvmStatic
    fun width_3ABfNKs(modifier: Modifier?, width: Float): Modifier = (modifier ?: Modifier).width(width.dp)

    @JvmStatic
    fun width_3ABfNKs(modifier: Modifier?, width: Dp): Modifier = (modifier ?: Modifier).width(width)

    /** widthIn(min, max) with its default mask: bit 1 = min defaulted, bit 2 = max defaulted. */
    @JvmStatic
    fun h(modifier: Modifier?, min: Float, max: Float, defaults: Int): Modifier = (modifier ?: Modifier).widthIn(
        if (defaults and 1 != 0) Dp.Unspecified else min.dp,
        if (defaults and 2 != 0) Dp.Unspecified else max.dp,
    )

    /** heightIn(min, max) with its default mask: bit 1 = min defaulted, bit 2 = max defaulted. */
    @JvmStatic
    fun d(modifier: Modifier?, min: Float, max: Float, defaults: Int): Modifier = (modifier ?: Modifier).heightIn(
        if (defaults and 1 != 0) Dp.Unspecified else min.dp,
        if (defaults and 2 != 0) Dp.Unspecified else max.dp,
    )
}
