/*
 * Draws one pager page from the day list: the page index picks a day, that day's id picks its
 * slots from slotsByDayId, and the page shows a no-data view, a spinner or a scrolling column
 * whose items SlotListBuilder emits. The class holds its inputs as fixed fields and exposes
 * Content as an extension on PagerScope, so it is called from inside a pager's page lambda. Both
 * variants check the same three states in the same order, and the variant is passed on to
 * SlotListBuilder.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol
import com.albelix.v2.sessions.ui.subviews.NoDataView
import app.theme.ColorScheme as ThemeStyle

/**
 * Content renderer for a single day page inside the pager.
 * Renders one of: no-data, loading, or a vertical `LazyColumn` of slot cards.
 */
class DayPageContent(
    private val days: List<MFACalendarDayDataProtocol>,
    private val slotsByDayId: Map<Int, List<Any>>,
    private val selectedSlotId: Int?,
    private val backgroundColor: Color,
    private val noDataStyle: ThemeStyle,
    private val onSlotClick: @Composable (Any) -> Unit,
    private val variant: Variant,
) {

    @Composable
    fun PagerScope.Content(page: Int) {
        // getOrNull returns null for a page past the end of days, and the when branches below show
        // that case as the no-data view.
        val day = days.getOrNull(page)
        val dayId = day?.id
        // Keyed on the map and the day id, so the lookup reruns only when either changes. An id
        // missing from the map falls back to an empty list.
        val slotsForDay = remember(slotsByDayId, dayId) {
            (if (dayId != null) slotsByDayId[dayId] else null) ?: emptyList()
        }
        // The selected day without slots yet is shown as loading.
        val isSelected = dayId != null && selectedSlotId != null && selectedSlotId == dayId
        when (variant) {
            // Order matters here: the loading check must come before the plain empty check, or the
            // selected day without slots would show no data instead of a spinner.
            Variant.SlotListCard -> when {
                day == null -> {
                    NoDataView(null, "No slots on this day", null, backgroundColor, noDataStyle)
                }
                isSelected && slotsForDay.isEmpty() -> {
                    Box(Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                slotsForDay.isEmpty() -> {
                    NoDataView(null, "No slots on this day", null, backgroundColor, noDataStyle)
                }
                else -> {
                    // Keyed on day.id, so each day gets its own scroll state starting at item 0
                    // with offset 0. Paging to another day opens that day at the top.
                    val listState = remember(day.id) { LazyListState(0, 0) }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().background(backgroundColor)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = SlotListBuilder(slotsForDay, onSlotClick, variant),
                    )
                }
            }
            Variant.SlotListCompact -> when {
                day == null -> {
                    NoDataView(null, "No slots on this day", null, backgroundColor, noDataStyle)
                }
                isSelected && slotsForDay.isEmpty() -> {
                    Box(Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                slotsForDay.isEmpty() -> {
                    NoDataView(null, "No slots on this day", null, backgroundColor, noDataStyle)
                }
                else -> {
                    // Same keyed list state as the card branch, kept separate per variant.
                    val listStateCompact = remember(day.id) { LazyListState(0, 0) }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().background(backgroundColor)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        state = listStateCompact,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = SlotListBuilder(slotsForDay, onSlotClick, variant),
                    )
                }
            }
        }
    }

    /**
     * Chooses the branch here and in SlotListBuilder. In the shown code, both values give the same
     * padding, spacing, items and spacer.
     */
    enum class Variant { SlotListCard, SlotListCompact }
}
