/*
 * Reloads appointments by rerunning the view model's processing action.
 */
package com.albelix.v2.appointments.viewmodel

internal suspend fun AppointmentBookingViewModel.reloadAppointments() {
    runProcessingAction()
}
