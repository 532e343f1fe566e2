/*
 * Displays errorMessage as an Indefinite snackbar and suspends until it is dismissed or its action
 * is taken.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showErrorSnackbarFallback(
    snackbarHostState: SnackbarHostState,
    errorMessage: String
) {
    snackbarHostState.showSnackbar(
        message = errorMessage,
        duration = SnackbarDuration.Indefinite
    )
}
