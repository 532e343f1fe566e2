/*
 * Jumps the pager without animation to the page that idToIndex maps selectedDayId to. It skips
 * unknown ids and the page already shown.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToSelectedDayEffect(
    idToIndex: Map<Int, Int>,
    selectedDayId: Int,
    pagerState: PagerState,
) {
    val index = idToIndex[selectedDayId]
    if (index != null) {
        val page: Int = index
        if (page != pagerState.currentPage) {
            pagerState.scrollToPage(page, 0.0f)
        }
    }
}
