/*
 * Reloads appointments by delegating to the view model's processing action.
 */
package com.albelix.v2.appointments.viewmodel

private class ReloadAppointmentsCoroutine(
    private val viewModel: AppointmentBookingViewModel
) {
    suspend fun execute() {
        viewModel.runProcessingAction()
    }
}
