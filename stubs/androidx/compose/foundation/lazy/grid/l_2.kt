// Stand-in for the R8-renamed Compose class l_2 (androidx.compose.foundation.lazy.grid.LazyGridDslKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object l_2 {
    /**
     * Lowered LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement,
     * horizontalArrangement, flingBehavior, userScrollEnabled, overscrollEffect, content); bit n of defaults marks
     * parameter n as left out. overscrollEffect has no counterpart in this library version.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun LazyVerticalGrid(
        columns: GridCells,
        modifier: Modifier?,
        state: LazyGridState?,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?,
        horizontalArrangement: Arrangement.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: Any?,
        content: kotlin.jvm.functions.Function1<Any?, Any?>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // changed and changed1 go unread here, unlike in the library's LazyVerticalGrid: the body
        // is entered with 1 below, leaving any skipping to the LazyVerticalGrid call inside.
        val body: @Composable () -> Unit = {
            val reverse = if ((defaults and 16) != 0) false else reverseLayout
            LazyVerticalGrid(
                columns = columns,
                modifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier,
                state = if ((defaults and 4) != 0 || state == null) rememberLazyGridState() else state,
                contentPadding = if ((defaults and 8) != 0 || contentPadding == null) PaddingValues(0.dp) else contentPadding,
                reverseLayout = reverse,
                verticalArrangement = if ((defaults and 32) != 0 || verticalArrangement == null) {
                    if (!reverse) Arrangement.Top else Arrangement.Bottom
                } else verticalArrangement,
                horizontalArrangement = if ((defaults and 64) != 0 || horizontalArrangement == null) Arrangement.Start else horizontalArrangement,
                flingBehavior = if ((defaults and 128) != 0 || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
                userScrollEnabled = if ((defaults and 256) != 0) true else userScrollEnabled,
                content = content as LazyGridScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
