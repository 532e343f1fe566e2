/*
 * Gives DashedDivider a static, composer-passing entry point under the DashedDividerKt file class.
 * It turns raw colour bits into a Color and a float thickness into Dp.
 */
@file:JvmName("DashedDividerKt")
package fitness.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import components.DashedDivider

/** Lowered DashedDivider(modifier, color, thickness); bit 0 of defaults marks the modifier as left out. */
fun DashedDivider_aM_cp0Q(modifier: Modifier?, color: Long, thickness: Float, composer: Composer, changed: Int, defaults: Int) {
    // A null modifier falls back to Modifier even when bit 0 is clear.
    val body: @Composable () -> Unit = {
        DashedDivider(if ((defaults and 1) != 0 || modifier == null) Modifier else modifier, Color(color.toULong()), Dp(thickness))
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}
