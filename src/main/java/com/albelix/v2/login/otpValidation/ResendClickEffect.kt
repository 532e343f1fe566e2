/*
 * Restarts the resend countdown after a resend tap. It lowers resendCountdown once a second and
 * keeps resend disabled until the count reaches zero.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ResendClickEffect(
    otpResendDelay: Int,
    resendClicked: MutableState<Boolean>,
    hasStartedInitialTimer: MutableState<Boolean>,
    resendCountdown: MutableState<Int>,
    isResendDisabled: MutableState<Boolean>
) {
    // This only acts when a resend was tapped after the first timer has started.
    if (!resendClicked.value || !hasStartedInitialTimer.value)
        return
    resendCountdown.value = otpResendDelay
    isResendDisabled.value = true
    // With a delay of 3, the count goes 3, 2, 1, 0 over about three seconds, and a delay of zero
    // skips the wait.
    if (resendCountdown.value >0){
        delay(1000)
        while (true) {
            resendCountdown.value.let {
                resendCountdown.value = it - 1
            }
            if (resendCountdown.value <= 0) {
                break
            }
            delay(1000)
        }
    }
    isResendDisabled.value = false
    resendClicked.value = false
}
