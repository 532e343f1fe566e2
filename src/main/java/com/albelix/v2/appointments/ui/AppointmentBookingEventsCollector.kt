/*
 * Collects booking UI events from the view model while the calling coroutine runs. The
 * success-animation event raises the overlay flag, and every other event is ignored.
 */
package com.albelix.v2.appointments.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel

internal suspend fun collectBookingEvents(
    viewModel: AppointmentBookingViewModel,
    activity: Activity,
    showBookingSuccessOverlay: MutableState<Boolean>
) {
    viewModel.bookingUiEvents.collect { event ->
        when (event) {
            is AppointmentBookingViewModel.BookingUiEvent.ShowSuccessAnimation -> {
                // Only ever sets the flag to true, so clearing the overlay is left to the owner of
                // the state.
                showBookingSuccessOverlay.value = true
            }
            else -> {}
        }
    }
}
