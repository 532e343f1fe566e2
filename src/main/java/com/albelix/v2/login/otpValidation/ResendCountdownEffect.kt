/*
 * Runs the first resend countdown only once, setting hasStartedInitialTimer so later calls return
 * at once and ResendClickEffect can act.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ResendCountdownEffect(
    otpResendDelay: Int,
    hasStartedInitialTimer: MutableState<Boolean>,
    resendCountdown: MutableState<Int>,
    isResendDisabled: MutableState<Boolean>
) {
    if (hasStartedInitialTimer.value) return
    hasStartedInitialTimer.value = true
    resendCountdown.value = otpResendDelay
    // A delay of zero or less re-enables resend at once, and otherwise the flag is cleared only
    // when the loop reaches zero.
    if (resendCountdown.value <= 0) {
        isResendDisabled.value = false
        return
    }
    delay(1000)
    while (true) {
        resendCountdown.value.let {
            resendCountdown.value = it - 1
        }
        if (resendCountdown.value <= 0) {
            isResendDisabled.value = false
            break
        }
        delay(1000)
    }
}
