/*
 * Page indexes and day ids are converted through idToIndex in one direction and through the
 * flattened days list in the other. One effect scrolls the pager when the caller changes
 * selectedDayId. The other reports the current page's day through onDayChanged. Each page is drawn
 * by DayPageContent in its SlotListCard variant.
 */
package com.albelix.v2.raldelor.ui.subviews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics

import app.theme.ColorScheme
import app.trial.WelvaNorSlotItem

import com.albelix.v2.appointments.ui.subviews.DayPageContent
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

/**
 * Horizontally-swipeable day pager for trial-offer slots: the calendar's
 * months are flattened into days, one page per day. The pager and the
 * selected day are kept in sync both ways.
 */
@Composable
@JvmName("WelvaNorSlotTabView_Ccamzx0")
fun WelvaNorSlotTabView(
    calendarItems: List<MFACalendarDataProtocol>,
    selectedDayId: Int,
    onDayChanged: (Int) -> Unit,
    slotsByDayId: Map<Int, List<WelvaNorSlotItem>>,
    selectedSlotId: Int?,
    color: Color,
    theme: ColorScheme,
    slotItem: @Composable (WelvaNorSlotItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on calendarItems, so the days are flattened again only when a different list is passed
    // in.
    val days = remember(calendarItems) {
        calendarItems.flatMap { it.days }
    }
    // Day id -> page index.
    val idToIndex = remember(days) {
        // If two days share an id, toMap keeps the last one. For example, ids [5, 7, 5] map 5 to
        // page 2.
        days.mapIndexed { index, day -> day.id to index }.toMap()
    }
    val initialPage = remember(selectedDayId, idToIndex) {
        // An id that is not among the days falls back to page 0. This value only seeds a newly
        // created pager state. Later selection changes are handled by the effect below.
        idToIndex[selectedDayId] ?: 0
    }
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { days.size }
    )

    LaunchedEffect(selectedDayId, idToIndex) {
        val targetPage = idToIndex[selectedDayId]
        if (targetPage != null && targetPage != pagerState.currentPage) {
            // Skipping the scroll when the pager is already on the target page avoids an extra
            // scroll. The effect runs again whenever selectedDayId or the mapping changes.
            pagerState.scrollToPage(targetPage)
        }
    }

    LaunchedEffect(pagerState.currentPage, days) {
        // With no days the page count is 0, and indexing days[0] would fail.
        if (days.isNotEmpty()) {
            // For example, with day ids [10, 11, 12] and page 2, this reports 12 unless 12 is
            // already selected. That check stops the two effects from feeding each other.
            val id = days[pagerState.currentPage].id
            if (id != selectedDayId) onDayChanged(id)
        }
    }

    // DayPageContent passes slots back as Any, and they are cast to WelvaNorSlotItem before being
    // handed to slotItem.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {},
        pageContent = { page ->
            with(DayPageContent(
                days = days,
                slotsByDayId = slotsByDayId,
                selectedSlotId = selectedSlotId,
                backgroundColor = color,
                noDataStyle = theme,
                onSlotClick = { slot: Any -> slotItem(slot as WelvaNorSlotItem) },
                variant = DayPageContent.Variant.SlotListCard
            )) { Content(page) }
        }
    )
}
