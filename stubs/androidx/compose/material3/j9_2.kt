// Stand-in for the R8-renamed Compose class j9_2 (androidx.compose.material3.IconButtonKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Calls IconButton on the caller's composer and never reads changed, though the library's lowered
 * function uses those flags to decide whether it may skip.
 */
object j9_2 {
    /**
     * Lowered IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content); a set
     * bit of [default] (bit 1 modifier ... bit 5 shape) takes IconButton's own default. This library
     * version's IconButton has no shape parameter, so its own round shape is used.
     */
    @JvmStatic
    fun IconButton(onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
                   interactionSource: MutableInteractionSource?, shape: Shape?, content: Function2<*, *, *>,
                   composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            IconButton(
                onClick = onClick,
                modifier = if (default and 2 != 0) Modifier else modifier ?: Modifier,
                enabled = if (default and 4 != 0) true else enabled,
                colors = if (default and 8 != 0 || colors == null) IconButtonDefaults.iconButtonColors() else colors,
                interactionSource = if (default and 16 != 0) null else interactionSource,
                content = content as @Composable () -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
