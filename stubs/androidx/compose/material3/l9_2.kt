// Stand-in for the R8-renamed Compose class l9_2 (androidx.compose.material3.IconKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every overload draws the library's Icon on the caller's composer and never reads changed,
 * whereas the library's lowered Icon functions use those flags to decide whether to skip.
 */
object l9_2 {
    /** Lowered Icon(painter, contentDescription, modifier, tint); bit 4 / 8 of [default] = modifier / tint left out. */
    @JvmStatic
    fun Icon_ww6aTOc_3(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long,
                       composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            Icon(painter, contentDescription, if (default and 4 != 0) Modifier else modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun Icon_ww6aTOc_3(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color,
                       composer: Composer, changed: Int, default: Int) =
        Icon_ww6aTOc_3(painter, contentDescription, modifier, tint.value.toLong(), composer, changed, default)

    /** Lowered Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic
    fun Icon_ww6aTOc(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
                     composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            Icon(imageVector, contentDescription, if (default and 4 != 0) Modifier else modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun Icon_ww6aTOc(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color,
                     composer: Composer, changed: Int, default: Int) =
        Icon_ww6aTOc(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)

    @JvmStatic
    fun Icon_ww6aTOc(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long,
                     composer: Composer, changed: Int, default: Int) =
        Icon_ww6aTOc_3(painter, contentDescription, modifier, tint, composer, changed, default)

    /** Lowered Icon(bitmap, contentDescription, modifier, tint). */
    @JvmStatic
    fun Icon_ww6aTOc(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, tint: Long,
                     composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            Icon(bitmap, contentDescription, if (default and 4 != 0) Modifier else modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** Lowered Icon(painter, tint producer, contentDescription, modifier); bit 8 of [default] = modifier left out. */
    @JvmStatic
    fun Icon(painter: Painter, tint: ColorProducer?, contentDescription: String?, modifier: Modifier?,
             composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            androidx.compose.material3.Icon(painter, tint, contentDescription, if (default and 8 != 0) Modifier else modifier ?: Modifier)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
