/*
 * Copies each error from scheduleApiErrors into bookingErrorAlert, the newest replacing any
 * earlier one, and suspends until the flow ends or the calling coroutine is cancelled.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.runtime.MutableState
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel

internal suspend fun ScheduleApiErrorsEffect(
    viewModel: AppointmentDetailViewModel,
    bookingErrorAlert: MutableState<AlertData?>,
) {
    viewModel.scheduleApiErrors.collect { error ->
        bookingErrorAlert.value = error
    }
}
