/*
 * Copies the id of the day on the pager's current page into currentSelection, writing only when
 * the id differs. It then reports that id through onDayChanged on every call. With an empty day
 * list, nothing happens.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

internal suspend fun SyncSelectionEffect(
    pagerState: PagerState,
    currentSelection: MutableState<Int?>,
    onDayChanged: (Int?) -> Unit,
    days: MutableState<List<MFACalendarDayDataProtocol>>
) {
    if (days.value.isNotEmpty()) {
        val dayModel = days.value[pagerState.currentPage]
        val currentDayId: Int = dayModel.id
        if (currentDayId != currentSelection.value) {
            currentSelection.value = currentDayId
        }
        onDayChanged.invoke(currentDayId)
    }
}
