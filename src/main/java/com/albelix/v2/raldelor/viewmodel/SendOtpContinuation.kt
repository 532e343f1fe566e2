/*
 * Requests a lead-continue OTP for the given email and reports the result through
 * continueApiState, moving from Loading to Success or Failure.
 */
package com.albelix.v2.raldelor.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.ApiState
import kotlinx.coroutines.flow.MutableStateFlow

// The email is stored only after the lead-continue OTP request succeeds.
private suspend fun WelvaNorLeadViewModel.sendOtp(email: String) {
    (continueApiState as MutableStateFlow<ApiState<Any>>).value = LoadingState
    val result = runCatching {
        repository.sendWelvaNorLeadContinueOtp(email = email, eventDetails = leadEventDetails())
    }
    // On success, Success is published before pendingOtpEmail is set; on failure, pendingOtpEmail
    // keeps its previous value.
    val error = result.exceptionOrNull()
    if (error == null) {
        (continueApiState as MutableStateFlow<ApiState<Any>>).value = Success(Unit)
        (pendingOtpEmail as MutableStateFlow<String?>).value = email
    } else {
        (continueApiState as MutableStateFlow<ApiState<Any>>).value = Failure(error)
    }
}
