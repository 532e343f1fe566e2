package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import trend.OccupancyTrendUiState

/**
 * Scrolls the day tabs to the selected day once, after the tabs are ready.
 */
suspend fun DayTabAutoScrollEffect(
    dayTabsReady: Boolean,
    state: OccupancyTrendUiState,
    dayTabListState: LazyListState,
    hasAutoScrolledDayTabs: MutableState<Boolean>,
) {
    // Runs at most once: the flag stays true after the first scroll, so later day changes do not
    // move the tabs.
    if (!dayTabsReady || hasAutoScrolledDayTabs.value) return
    val focus = state.days.scrollIndexFor(state.selectedDay)
    // Offset 0 puts the focused tab at the leading edge of the list.
    dayTabListState.scrollToItem(focus, 0)
    // Set only after the scroll returns, so a cancelled scroll leaves the flag false and a later
    // call retries.
    hasAutoScrolledDayTabs.value = true
}
