package com.albelix.v2.raldelor.viewmodel

import app.trial.WelvaNorServiceItem
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import java.time.LocalDate
import java.time.ZoneId

/**
 * Loads a fresh calendar range from today to today + [dayCount] - 1 days, seeds an
 * empty calendar, then fetches slots for the first day only.
 */
internal class CalendarRangeLoader(
    private val viewModel: RaldeLorViewModel,
    private val dayCount: Int,
    private val rangeKey: Pair<String, Int>,
    private val service: WelvaNorServiceItem,
) {
    suspend fun load() {
        viewModel._loadState.value = LoadingState
        // Clears slots and fetched days before the new range is set, so stale data from an earlier
        // range never mixes in.
        viewModel._slotsByDayId.value = emptyMap()
        viewModel.fetchedApiDays.clear()

        val zone = ZoneId.systemDefault()
        val start = LocalDate.now(zone)
        // With dayCount 7 and today on the 10th, the range ends on the 16th; dayCount 1 gives a
        // single day.
        val endInclusive = start.plusDays((dayCount - 1).toLong())
        viewModel.calendarRangeStart = start
        viewModel.calendarRangeEndInclusive = endInclusive

        val dayIdMap = run {
            val map = mutableMapOf<Int, LocalDate>()
            var cursor = start
            while (!cursor.isAfter(endInclusive)) {
                // Keys are SlotMapper day ids; two dates with the same id would leave only the
                // later date.
                map[SlotMapper.dayIdOf(cursor)] = cursor
                cursor = cursor.plusDays(1)
            }
            map
        }
        viewModel._dayIdToDate.value = dayIdMap
        viewModel._calendarItems.value = SlotMapper.buildCalendarItems(start, endInclusive, emptyList())

        // Only the first day of the range is fetched here; 0 means there is no day to load.
        val initialDayId = viewModel._calendarItems.value.firstOrNull()?.days?.firstOrNull()?.id ?: 0
        // Selection is set before fetching, so the first day shows as selected while loading.
        viewModel._selectedDayId.value = initialDayId

        if (initialDayId == 0) {
            // No selectable day to load: mark the range as loaded and go ready.
            viewModel.slotsRangeLoadedKey = rangeKey
            viewModel._loadState.value = Success(Unit)
            return
        }

        try {
            // No range expansion here, so an empty first day stays empty.
            viewModel.fetchSlotsForDay(service, initialDayId, markFetching = false)
            // The range key is recorded only after a successful fetch; on failure it stays unset.
            viewModel.slotsRangeLoadedKey = rangeKey
            viewModel._loadState.value = Success(Unit)
        } catch (t: Throwable) {
            viewModel._loadState.value = Failure(t)
        }
    }
}
