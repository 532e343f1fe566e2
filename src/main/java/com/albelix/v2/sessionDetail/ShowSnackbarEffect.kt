/*
 * Shows a success toast's message as an indefinite snackbar with no action label and no dismiss
 * button.
 */
package com.albelix.v2.sessionDetail

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import com.albelix.v2.sessionDetail.viewmodel.SessionDetailDefaults
import com.albelix.v2.sessionDetail.viewmodel.ShowSuccessToast

class ShowSnackbarEffect(private val snackbarHostState: SnackbarHostState, private val event: SessionDetailDefaults) {
    suspend fun invoke() {
        // The event has to be a ShowSuccessToast; any other type makes this cast throw
        // ClassCastException.
        val message = (event as ShowSuccessToast).message
        // With Indefinite duration this call stays suspended until the snackbar is dismissed from
        // elsewhere.
        snackbarHostState.showSnackbar(message = message, actionLabel = null, withDismissAction = false, duration = SnackbarDuration.Indefinite)
    }
}
