/*
 * Resends the OTP to the view model's email. It moves _resendApiState from LoadingState to
 * Success(Unit), or to Failure holding whatever was thrown.
 */
package com.albelix.v2.login.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success

suspend fun LoginOtpViewModel.resendOtp() {
    _resendApiState.value = LoadingState
    try {
        repository.sendOTPToEmail(email, true)
        _resendApiState.value = Success(Unit)
    } catch (e: Throwable) {
        _resendApiState.value = Failure(e)
    }
}
