/*
 * Jumps the pager, without animation, to the page index that idToIndex maps the selected id to; no
 * selection, an unmapped id or a target that is already the current page leaves the pager alone.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollToSelectedEffect(
    currentSelection: MutableState<Int?>,
    idToIndex: MutableState<Map<Int, Int>>,
    pagerState: PagerState
) {
    val target = currentSelection.value
    val targetIndex = target?.let { idToIndex.value[it] }
    if (targetIndex != null && targetIndex != pagerState.currentPage) {
        pagerState.scrollToPage(targetIndex)
    }
}
