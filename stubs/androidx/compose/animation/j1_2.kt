// Stand-in for the R8-renamed Compose class j1_2 (androidx.compose.animation.AnimatedVisibilityKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object j1_2 {
    /** Lowered ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content). */
    @JvmStatic
    fun AnimatedVisibility(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?,
        label: String?, content: Any, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            with(scope) {
                AnimatedVisibility(
                    visible = visible,
                    modifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier,
                    enter = if ((defaults and 4) != 0 || enter == null) fadeIn() + expandVertically() else enter,
                    exit = if ((defaults and 8) != 0 || exit == null) fadeOut() + shrinkVertically() else exit,
                    label = if ((defaults and 16) != 0 || label == null) "AnimatedVisibility" else label,
                    content = androidx.compose.runtime.internal.composableContent(content),
                )
            }
        }
        // Unlike the library's function, this never reads the caller's changed flags: the body is
        // entered with 1, leaving any skipping to the call inside.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
