// Stand-in for the Compose facade class AppBarKt (androidx.compose.material3.AppBarKt) as Java callers call its lowered
// BottomAppBar overloads (the real names carry '-'): hands on to the real library.
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3.lowered

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Both overloads draw the library's BottomAppBar on the caller's composer and never read changed,
 * whereas the library's lowered functions use those flags to decide whether to skip.
 */
object AppBarKt {
    /**
     * Lowered BottomAppBar(actions, modifier, floatingActionButton, containerColor, contentColor,
     * tonalElevation, contentPadding, windowInsets); a set bit of [defaults] (bit 1 modifier ... bit 7
     * windowInsets) takes the bar's own default.
     */
    @JvmStatic
    fun BottomAppBar_Snr_uVM(actions: Function3<*, *, *, *>, modifier: Modifier?, floatingActionButton: Function2<*, *, *>?,
                             containerColor: Long, contentColor: Long, tonalElevation: Float, contentPadding: PaddingValues?,
                             windowInsets: WindowInsets?, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            val container = if (defaults and 8 != 0) BottomAppBarDefaults.containerColor else Color(containerColor.toULong())
            BottomAppBar(
                actions = actions as @Composable RowScope.() -> Unit,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                floatingActionButton = if (defaults and 4 != 0) null else floatingActionButton as (@Composable () -> Unit)?,
                containerColor = container,
                contentColor = if (defaults and 16 != 0) contentColorFor(container) else Color(contentColor.toULong()),
                tonalElevation = if (defaults and 32 != 0) BottomAppBarDefaults.ContainerElevation else Dp(tonalElevation),
                contentPadding = if (defaults and 64 != 0 || contentPadding == null) BottomAppBarDefaults.ContentPadding else contentPadding,
                windowInsets = if (defaults and 128 != 0 || windowInsets == null) BottomAppBarDefaults.windowInsets else windowInsets,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * Lowered BottomAppBar(modifier, containerColor, contentColor, tonalElevation, contentPadding,
     * windowInsets, scrollBehavior, content); bits 0-6 of [defaults] mark those parameters as left out.
     */
    @JvmStatic
    fun BottomAppBar_e_3WI5M(modifier: Modifier?, containerColor: Long, contentColor: Long, tonalElevation: Float,
                             contentPadding: PaddingValues?, windowInsets: WindowInsets?, scrollBehavior: BottomAppBarScrollBehavior?,
                             content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            val container = if (defaults and 2 != 0) BottomAppBarDefaults.containerColor else Color(containerColor.toULong())
            BottomAppBar(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                containerColor = container,
                contentColor = if (defaults and 4 != 0) contentColorFor(container) else Color(contentColor.toULong()),
                tonalElevation = if (defaults and 8 != 0) BottomAppBarDefaults.ContainerElevation else Dp(tonalElevation),
                contentPadding = if (defaults and 16 != 0 || contentPadding == null) BottomAppBarDefaults.ContentPadding else contentPadding,
                windowInsets = if (defaults and 32 != 0 || windowInsets == null) BottomAppBarDefaults.windowInsets else windowInsets,
                scrollBehavior = if (defaults and 64 != 0) null else scrollBehavior,
                content = content as @Composable RowScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
