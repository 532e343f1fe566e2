// Stand-in for the R8-renamed Compose class x8_2 (androidx.compose.material3.FloatingActionButtonKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object x8_2 {
    /**
     * Lowered FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation,
     * interactionSource, content); colours packed; bit n of defaults marks parameter n as left out.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun FloatingActionButton_X_z6DiA(
        onClick: kotlin.jvm.functions.Function0<Any?>,
        modifier: Modifier?,
        shape: Shape?,
        containerColor: Long,
        contentColor: Long,
        elevation: FloatingActionButtonElevation?,
        interactionSource: MutableInteractionSource?,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The changed argument is ignored, and the content always runs with a fixed flags value of
        // 1. In the library, a composable reads the caller's changed bits to decide whether it may
        // skip.
        val body: @Composable () -> Unit = {
            val container = if ((defaults and 8) != 0) FloatingActionButtonDefaults.containerColor else Color(containerColor.toULong())
            FloatingActionButton(
                onClick = { onClick.invoke() },
                modifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier,
                shape = if ((defaults and 4) != 0 || shape == null) FloatingActionButtonDefaults.shape else shape,
                containerColor = container,
                contentColor = if ((defaults and 16) != 0) contentColorFor(container) else Color(contentColor.toULong()),
                elevation = if ((defaults and 32) != 0 || elevation == null) FloatingActionButtonDefaults.elevation() else elevation,
                interactionSource = if ((defaults and 64) != 0) null else interactionSource,
                content = content as @Composable () -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
