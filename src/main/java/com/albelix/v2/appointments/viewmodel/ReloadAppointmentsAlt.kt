/*
 * Reruns the processing action, exactly as reloadAppointments does.
 */
package com.albelix.v2.appointments.viewmodel

internal suspend fun AppointmentBookingViewModel.reloadAppointmentsAlt() {
    runProcessingAction()
}
