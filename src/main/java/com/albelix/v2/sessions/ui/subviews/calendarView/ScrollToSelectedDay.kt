package com.albelix.v2.sessions.ui.subviews.calendarView

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import com.albelix.mfClass.MFActivityScheduleList.DEFAULT_INDEX

/**
 * Brings the selected day into view: a rough jump by average item width, then a precise centring
 * pass.
 */
suspend fun scrollToSelectedDay(
    days: List<DayUi>,
    listState: LazyListState,
    revealMarginPx: Float,
    averageItemPx: Float,
    selectedDayId: Int
) {
    val targetIndex = days.indexOfFirst { it.id == selectedDayId }
    // Unknown ids leave the list untouched.
    if (targetIndex == -1) return

    // read the current layout (we read layoutInfo directly)
    var layoutInfo = listState.layoutInfo
    // With nothing laid out there is no reference point to measure from.
    if (layoutInfo.visibleItemsInfo.isEmpty()) return

    // Already in view after the first visible item: nothing to do
    val firstVisibleIndex =
        layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: DEFAULT_INDEX
    val lastVisibleIndex =
        layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: DEFAULT_INDEX
    // The first visible item counts as out of view because it may be only partly shown.
    if (targetIndex in (firstVisibleIndex + 1)..lastVisibleIndex) {
        return
    }

    // 1. Quick estimate using first/last visible (fast)
    val firstVisible = layoutInfo.visibleItemsInfo.first().index
    val lastVisible = layoutInfo.visibleItemsInfo.last().index

    if (targetIndex !in firstVisible..lastVisible) {
        val estimate = if (targetIndex < firstVisible) {
            (firstVisible - targetIndex).coerceAtLeast(1)
        } else {
            (targetIndex - lastVisible).coerceAtLeast(1)
        }
        // Example: first visible 10, target 4, averageItemPx 50 gives 6 × 50 × -1 = -300 px,
        // scrolling backward.
        val estimatePx = estimate * averageItemPx * if (targetIndex < firstVisible) -1f else 1f
        listState.scrollBy(estimatePx)
        // update layoutInfo after the estimated scroll
        layoutInfo = listState.layoutInfo
    }

    // 2. Fine center using the current (updated) layoutInfo (don't re-read after center step)
    val target = layoutInfo.visibleItemsInfo.find { it.index == targetIndex }
    // If the estimate undershot and the target is still off screen, no centring happens on this
    // call.
    target?.let {
        val offset = computeCenteringOffset(layoutInfo, it, revealMarginPx)
        if (offset != 0f) listState.scrollBy(offset)
    }
}
