// Stand-in for the Compose facade class DividerKt (androidx.compose.material3.DividerKt) as Java callers call its lowered
// dividers (the real names carry '-'): hands on to the real library.
package androidx.compose.material3.lowered

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DividerKtAdapter
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Vertical and plain dividers run through drawDivider, which never sees changed; the library's
 * lowered divider functions use those flags to decide whether to skip.
 */
object DividerKt {
    /** Lowered Divider(modifier, thickness, color); bits 0-2 of defaults mark those parameters as left out. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun Divider_9IZ8Weo(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        drawDivider(modifier, thickness, color, composer, defaults) { m, t, c ->
            androidx.compose.material3.Divider(modifier = m, thickness = t, color = c)
        }
    }

    /** Lowered VerticalDivider(modifier, thickness, color); bits 0-2 of defaults mark those parameters as left out. */
    @JvmStatic
    fun VerticalDivider_9IZ8Weo(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        drawDivider(modifier, thickness, color, composer, defaults) { m, t, c ->
            VerticalDivider(modifier = m, thickness = t, color = c)
        }
    }

    /** Lowered HorizontalDivider(modifier, thickness, color). */
    @JvmStatic
    fun HorizontalDivider_9IZ8Weo(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        DividerKtAdapter.HorizontalDivider_9IZ8Weo(modifier, thickness, color, composer, changed, defaults)
    }

    /** Resolves the left-out parameters (bits 0-2 of defaults) and draws [divider] with the caller's composer. */
    private fun drawDivider(
        modifier: Modifier?, thickness: Float, color: Long, composer: Composer, defaults: Int,
        divider: @Composable (Modifier, Dp, Color) -> Unit,
    ) {
        val body: @Composable () -> Unit = {
            divider(
                if ((defaults and 1) != 0 || modifier == null) Modifier else modifier,
                if ((defaults and 2) != 0) DividerDefaults.Thickness else Dp(thickness),
                if ((defaults and 4) != 0) DividerDefaults.color else Color(color.toULong()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
