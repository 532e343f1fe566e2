/*
 * Starts loading appointment slots through the view model for the given type, across the given
 * number of calendar days.
 */
package com.albelix.v2.appointments.ui

import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import app.appointment.AppointmentTypeItem as AppointmentType

internal suspend fun loadSlots(
    viewModel: AppointmentBookingViewModel,
    appointmentType: AppointmentType,
    numberOfCalendarDays: Int
) {
    viewModel.loadSlotsForRange(appointmentType, numberOfCalendarDays, false)
}
