/*
 * Refetches slots for a set of dates while the loader flag is on, then rebuilds the range's
 * calendar items from every entry in the slots map.
 */
package com.albelix.v2.raldelor.viewmodel

import app.trial.WelvaNorServiceItem
import java.time.LocalDate

internal class DaysFetcher(
    private val viewModel: RaldeLorViewModel,
    private val daysToFetch: Set<LocalDate>,
    private val rangeStart: LocalDate,
    private val rangeEndInclusive: LocalDate,
    private val service: WelvaNorServiceItem,
) {
    suspend fun fetch() {
        viewModel._showLoader.value = true
        for (day in daysToFetch) {
            viewModel.fetchedApiDays.remove(day)
            val dayId = SlotMapper.dayIdOf(day)
            // Dates whose id does not map back to that same date in the seeded range are skipped.
            if (viewModel._dayIdToDate.value[dayId] == day) {
                // runCatching swallows a failed day so the remaining days and the rebuild still
                // run.
                runCatching { viewModel.fetchSlotsForDay(service, dayId, false) }
            }
        }
        val flat = buildList {
            for ((_, slots) in viewModel._slotsByDayId.value) addAll(slots)
        }
        viewModel._calendarItems.value = SlotMapper.buildCalendarItems(rangeStart, rangeEndInclusive, flat)
        viewModel._showLoader.value = false
    }
}
