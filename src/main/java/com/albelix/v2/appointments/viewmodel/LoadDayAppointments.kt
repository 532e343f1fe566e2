/*
 * Fetches one day's slots, tracking that day as being fetched and ignoring any failure.
 */
package com.albelix.v2.appointments.viewmodel

import app.appointment.AppointmentTypeItem as AppointmentType

internal suspend fun AppointmentBookingViewModel.loadDayAppointments(
    appointmentType: AppointmentType,
    dayId: Int,
) {
    runCatching { fetchSlotsForDay(appointmentType, dayId, trackFetchingDay = true) }
}
