// Stand-in for the file facade LazyDslKt of androidx.compose.foundation.lazy (Kotlin cannot name a file facade):
// the lowered LazyColumn, handing on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

typealias LazyDslKt = LazyDslKtAdapter

object LazyDslKtAdapter {
    /**
     * Lowered LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, overscrollEffect, content); bit n of defaults marks parameter n as left out.
     * overscrollEffect has no counterpart in this library version (the platform overscroll is used).
     */
    @JvmStatic
    fun LazyColumn(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: Any?,
        content: LazyListScope.() -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            val reverse = if ((defaults and 8) != 0) false else reverseLayout
            LazyColumn(
                modifier = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier,
                state = if ((defaults and 2) != 0 || state == null) rememberLazyListState() else state,
                contentPadding = if ((defaults and 4) != 0 || contentPadding == null) PaddingValues(0.dp) else contentPadding,
                reverseLayout = reverse,
                verticalArrangement = if ((defaults and 16) != 0 || verticalArrangement == null) {
                    if (!reverse) Arrangement.Top else Arrangement.Bottom
                } else verticalArrangement,
                horizontalAlignment = if ((defaults and 32) != 0 || horizontalAlignment == null) Alignment.Start else horizontalAlignment,
                flingBehavior = if ((defaults and 64) != 0 || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
                userScrollEnabled = if ((defaults and 128) != 0) true else userScrollEnabled,
                content = content,
            )
        }
        // Unlike the library's LazyColumn, this never reads the caller's changed flags: the body
        // is entered with 1, leaving any skipping to the LazyColumn call inside.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
