/*
 * Refetches slots for the given days, then rebuilds month sections from every cached slot within
 * the range.
 */
package com.albelix.v2.appointments.viewmodel

import app.appointment.AppointmentTypeItem as AppointmentType
import java.time.LocalDate

internal suspend fun AppointmentBookingViewModel.loadAppointmentDays(
    daysToFetch: Set<LocalDate>,
    rangeStart: LocalDate,
    rangeEndInclusive: LocalDate,
    appointmentType: AppointmentType,
) {
    // The loader is shown before fetching and is cleared only after the calendar items are set.
    _showLoader.value = true
    for (date in daysToFetch) {
        fetchedApiDays.remove(date)
        val dayId = dayKey(date)
        // Only fetch slots for days whose day id still maps to this date.
        if (_dayIdToDate.value[dayId] != date) continue
        // Failures are swallowed, so one day's error does not stop the remaining days.
        runCatching { fetchSlotsForDay(appointmentType, dayId, trackFetchingDay = false) }
    }
    val items = buildMonthSections(
        rangeStart,
        rangeEndInclusive,
        _slotsByDayId.value.values.flatten(),
    )
    _calendarItems.value = items
    _showLoader.value = false
}
