// Stand-in for the R8-renamed Compose class g0_2 (androidx.compose.material3.AppBarKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object g0_2 {
    /**
     * Lowered CenterAlignedTopAppBar(title, modifier, navigationIcon, actions, expandedHeight,
     * windowInsets, colors, scrollBehavior); a set bit of [default] (bit 1 modifier ... bit 7
     * scrollBehavior) takes the bar's own default.
     */
    @JvmStatic
    fun CenterAlignedTopAppBar_GHTll3U(title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?,
                                       actions: Function3<*, *, *, *>?, expandedHeight: Float, windowInsets: WindowInsets?,
                                       colors: TopAppBarColors?, scrollBehavior: TopAppBarScrollBehavior?,
                                       composer: Composer, changed: Int, default: Int) =
        appBar(true, title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior, composer, default)

    /** Lowered TopAppBar(...), the same parameters as [CenterAlignedTopAppBar_GHTll3U]. */
    @JvmStatic
    fun TopAppBar_GHTll3U(title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?,
                          actions: Function3<*, *, *, *>?, expandedHeight: Float, windowInsets: WindowInsets?,
                          colors: TopAppBarColors?, scrollBehavior: TopAppBarScrollBehavior?,
                          composer: Composer, changed: Int, default: Int) =
        appBar(false, title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior, composer, default)

    private fun appBar(centered: Boolean, title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?,
                       actions: Function3<*, *, *, *>?, expandedHeight: Float, windowInsets: WindowInsets?,
                       colors: TopAppBarColors?, scrollBehavior: TopAppBarScrollBehavior?,
                       composer: Composer, default: Int) {
        // The caller's changed flags never reach appBar, and this body is invoked with 1 in their
        // place, unlike the library's lowered top app bars, which read the changed flags they are
        // given.
        val body: @Composable () -> Unit = {
            val barTitle = title as @Composable () -> Unit
            val barModifier = if (default and 2 != 0) Modifier else modifier ?: Modifier
            val barIcon = if (default and 4 != 0 || navigationIcon == null) ({}) else navigationIcon as @Composable () -> Unit
            val barActions = if (default and 8 != 0 || actions == null) ({}) else actions as @Composable RowScope.() -> Unit
            val height = if (default and 16 != 0) TopAppBarDefaults.TopAppBarExpandedHeight else Dp(expandedHeight)
            val insets = if (default and 32 != 0 || windowInsets == null) TopAppBarDefaults.windowInsets else windowInsets
            val ownColors = if (default and 64 != 0) null else colors
            val behavior = if (default and 128 != 0) null else scrollBehavior
            if (centered) {
                CenterAlignedTopAppBar(barTitle, barModifier, barIcon, barActions, height, insets,
                    ownColors ?: TopAppBarDefaults.centerAlignedTopAppBarColors(), behavior)
            } else {
                TopAppBar(barTitle, barModifier, barIcon, barActions, height, insets,
                    ownColors ?: TopAppBarDefaults.topAppBarColors(), behavior)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
