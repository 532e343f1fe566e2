// Stand-in for the R8-renamed Compose class ue_2 (androidx.compose.material3.ScaffoldKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Draws the library's Scaffold on the caller's composer and never reads changed, unlike the
 * library's lowered Scaffold, which uses those flags to decide whether to skip.
 */
object ue_2 {
    /**
     * Lowered Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
     * containerColor, contentColor, contentWindowInsets, content); bit n of defaults marks parameter n as left out.
     */
    @JvmStatic
    fun Scaffold_TvnljyQ(
        modifier: Modifier?,
        topBar: Any?,
        bottomBar: Any?,
        snackbarHost: Any?,
        floatingActionButton: Any?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        fun slot(f: Any?, bit: Int): @Composable () -> Unit =
            if ((defaults and bit) != 0 || f == null) ({}) else (f as @Composable () -> Unit)
        val body: @Composable () -> Unit = {
            val container = if ((defaults and 64) != 0) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
            Scaffold(
                modifier = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier,
                topBar = slot(topBar, 2),
                bottomBar = slot(bottomBar, 4),
                snackbarHost = slot(snackbarHost, 8),
                floatingActionButton = slot(floatingActionButton, 16),
                floatingActionButtonPosition = if ((defaults and 32) != 0) FabPosition.End else FabPosition(floatingActionButtonPosition),
                containerColor = container,
                contentColor = if ((defaults and 128) != 0) contentColorFor(container) else Color(contentColor.toULong()),
                contentWindowInsets = if ((defaults and 256) != 0 || contentWindowInsets == null) ScaffoldDefaults.contentWindowInsets else contentWindowInsets,
                content = androidx.compose.runtime.internal.composableContent(content),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
