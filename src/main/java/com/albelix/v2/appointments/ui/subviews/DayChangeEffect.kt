/*
 * Reports the day under the pager's current page through onDayChanged, but only when it differs
 * from selectedDayId.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.pager.PagerState
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

internal suspend fun dayChangeEffect(
    days: List<MFACalendarDayDataProtocol>,
    pagerState: PagerState,
    selectedDayId: Int,
    onDayChanged: (Int) -> Unit,
) {
    // An empty list skips the lookup, since days[currentPage] would then be out of range.
    if (days.isNotEmpty()) {
        val id = days[pagerState.currentPage].id
        if (id != selectedDayId) {
            onDayChanged.invoke(id)
        }
    }
}
