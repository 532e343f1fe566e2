// Stand-in for the newer, R8-named LazyLayoutPrefetchState.schedulePrecompositionAndPremeasure: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.unit.Constraints

/**
 * Schedules precomposition and premeasure of the item at index with the given constraints. This library version
 * has no priority flag and no premeasure callback: it schedules the same work with schedulePrefetch, and the
 * callback is not run.
 */
internal fun LazyLayoutPrefetchState.`schedulePrecompositionAndPremeasure__EkL__Y$foundation_release`(
    index: Int, constraints: Long, isHighPriority: Boolean, onItemPremeasured: Any?,
): LazyLayoutPrefetchState.PrefetchHandle = schedulePrefetch(index, Constraints(constraints))
