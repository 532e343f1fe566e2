// Stand-in for the Compose facade class DividerKt (androidx.compose.material3.DividerKt), named as the decompiled callers
// name it: hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

typealias DividerKt = DividerKtAdapter

object DividerKtAdapter {
    /**
     * Lowered HorizontalDivider(modifier, thickness, color). Bits 0-2 of defaults mark those parameters as left out.
     * The colour may come packed (Long) or as a Color.
     */
    @JvmStatic
    fun HorizontalDivider_9IZ8Weo(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            HorizontalDivider(
                modifier = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier,
                thickness = if ((defaults and 2) != 0) DividerDefaults.Thickness else Dp(thickness),
                color = if ((defaults and 4) != 0) DividerDefaults.color else when (color) {
                    is Color -> color
                    is Long -> Color(color.toULong())
                    else -> DividerDefaults.color
                },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
