/*
 * Syncing runs the view model's next schedule action.
 */
package com.albelix.v2.appointments.viewmodel

internal suspend fun AppointmentDetailViewModel.syncCoroutine() {
    executeNextScheduleAction()
}
