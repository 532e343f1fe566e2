package com.albelix.v2.sessionDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * When the screen was opened from my bookings, a refresh on back is requested and the last
 * action had no error, navigates back.
 */
@Composable
internal fun BackNavigationEffect(
    fromMyBookings: Boolean,
    shouldRefreshSessionsOnBack: State<Boolean>,
    actionHadError: MutableState<Boolean>,
    onBack: () -> Unit,
) {
    // Keyed on the refresh flag only. A later change to actionHadError alone does not rerun this
    // check, so the error value is read at the moment the flag changes.
    LaunchedEffect(shouldRefreshSessionsOnBack.value) {
        if (shouldRefreshSessionsOnBack.value && fromMyBookings && !actionHadError.value) {
            onBack()
        }
    }
}
