package com.albelix.v2.sessions.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.albelix.v2.sessions.viewmodel.SessionEvent
import com.albelix.v2.sessions.viewmodel.ShowSuccessToastEvent

/**
 * The cast throws for any event other than ShowSuccessToastEvent. The snackbar has no action
 * label, no dismiss action and closes after a short time.
 */
internal suspend fun showEventSnackbar(snackbarHostState: SnackbarHostState, event: SessionEvent) {
    snackbarHostState.showSnackbar((event as ShowSuccessToastEvent).message, null, false, SnackbarDuration.Short)
}
