package com.albelix.v2.appointments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

/** Goes back when bookings need a refresh and the screen was opened from My Bookings. */
@Composable
internal fun RefreshMyBookingsOnBack(
    fromMyBookings: Boolean,
    handleBack: () -> Unit,
    shouldRefreshMyBookingsOnBack: State<Boolean>,
) {
    // Keyed on the flag value, so the effect re-runs each time it flips and only navigates back
    // when it is true and the screen came from My Bookings.
    LaunchedEffect(shouldRefreshMyBookingsOnBack.value) {
        if (shouldRefreshMyBookingsOnBack.value && fromMyBookings) {
            handleBack()
        }
    }
}
