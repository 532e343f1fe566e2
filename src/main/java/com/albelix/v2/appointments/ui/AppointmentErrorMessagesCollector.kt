/*
 * Shows each booking API error message from the view model as a snackbar.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.material3.SnackbarHostState
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel

internal suspend fun collectErrorMessages(viewModel: AppointmentBookingViewModel, snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends until the snackbar is dismissed, so messages are shown one at a time,
    // in the order they arrive.
    viewModel.bookingApiErrorMessages.collect { message ->
        snackbarHostState.showSnackbar(message)
    }
}
