/*
 * Loads a calendar range starting today into the booking view model. It resets the shared state,
 * seeds the dates and month sections, then fetches slots for the first day only. The range key is
 * recorded only after that succeeds, so a failed fetch does not record it.
 */
package com.albelix.v2.appointments.viewmodel

import app.appointment.AppointmentTypeItem as AppointmentType
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import java.time.LocalDate
import java.time.ZoneId

private class LoadAppointmentDaysCoroutine(
    private val viewModel: AppointmentBookingViewModel,
    private val days: Int,
    private val rangeKey: Pair<String, Int>,
    private val appointmentType: AppointmentType
) {
    suspend fun execute() {
        viewModel._loadState.value = LoadingState
        viewModel._slotsByDayId.value = emptyMap()
        viewModel.fetchedApiDays.clear()

        val rangeStart = LocalDate.now(ZoneId.systemDefault())
        // The range is inclusive, so days = 7 gives today through today plus 6. With days below 1
        // the end falls before the start and no dates are seeded.
        val endInclusive = rangeStart.plusDays((days - 1).toLong())
        viewModel.calendarRangeStart = rangeStart
        viewModel.calendarRangeEndInclusive = endInclusive

        // Seed day-id → date map for the whole range
        viewModel._dayIdToDate.value = buildMap {
            var cursor = rangeStart
            while (!cursor.isAfter(endInclusive)) {
                put(dayKey(cursor), cursor)
                cursor = cursor.plusDays(1)
            }
        }

        val items = buildMonthSections(rangeStart, endInclusive, emptyList())
        viewModel._calendarItems.value = items

        val firstDayId = viewModel._calendarItems.value.firstOrNull()?.days?.firstOrNull()?.id ?: 0
        viewModel._selectedDayId.value = firstDayId

        // Id 0 means no day was produced, so loading ends as a success without a fetch.
        if (firstDayId == 0) {
            viewModel.slotsRangeLoadedKey = rangeKey
            viewModel._loadState.value = Success(Unit)
            return
        }

        runCatching {
            viewModel.fetchSlotsForDay(appointmentType, firstDayId, trackFetchingDay = true)
        }.onFailure { exception ->
            viewModel._loadState.value = Failure(exception)
            return
        }

        viewModel.slotsRangeLoadedKey = rangeKey
        viewModel._loadState.value = Success(Unit)
    }
}
