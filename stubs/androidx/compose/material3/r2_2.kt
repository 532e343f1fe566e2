// Stand-in for the R8-renamed Compose class r2_2 (androidx.compose.material3.CardKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Draws the library's Card on the caller's composer and never reads changed, unlike the library's
 * lowered Card, which uses it for skipping.
 */
object r2_2 {
    /** Lowered Card(modifier, shape, colors, elevation, border, content); bits 0-4 of defaults mark left-out ones. */
    @JvmStatic
    fun Card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            Card(
                modifier = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier,
                shape = if ((defaults and 2) != 0 || shape == null) CardDefaults.shape else shape,
                colors = if ((defaults and 4) != 0 || colors == null) CardDefaults.cardColors() else colors,
                elevation = if ((defaults and 8) != 0 || elevation == null) CardDefaults.cardElevation() else elevation,
                border = if ((defaults and 16) != 0) null else border,
                content = androidx.compose.runtime.internal.composableContent(content),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
