/*
 * Lays out the OTP entry screen by passing the caller's hoisted state and callbacks into
 * OtpVerificationScreen, then drawing a centred spinner over it while uiState is loading. The
 * caller owns every MutableState here, and this function writes only the typed code and the resend
 * flag. Verifying clears focus and sends the current code to the view model, and its outcome comes
 * back through uiState. Tapping resend calls the caller's handler and then sets resendClicked, the
 * flag ResendClickEffect checks before restarting the countdown.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager as w7_2
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.viewmodel.LoginOtpViewModel
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityState

@Composable
fun OtpVerificationContent(
    enabled: Boolean,
    focusManager: w7_2,
    viewModel: LoginOtpViewModel,
    onResendClick: () -> Unit,
    email: String,
    onBackClick: () -> Unit,
    strings: VerificationStrings,
    primaryColor: Long,
    textColor: Long,
    buttonColor: Long,
    errorColor: Long,
    disabledColor: Long,
    otpState: MutableState<String>,
    isLoading: MutableState<Boolean>,
    resendCountdown: MutableState<Int>,
    resendClicked: MutableState<Boolean>,
    uiState: State<UtilityState?>,
    paddingValues: PaddingValues
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The states are read with .value here, so a change to any of them recomposes this call
        // with the new value.
        OtpVerificationScreen(
            value = otpState.value,
            onValueChange = { otpState.value = it },
            enabled = enabled,
            onVerifyClick = {
                focusManager.clearFocus(force = true)
                viewModel.validateOtp(
                    otp = otpState.value
                )
            },
            isLoading = isLoading.value,
            resendCountdown = resendCountdown.value,

            onResendClick = {
                onResendClick()
                resendClicked.value = true
            },
            email = email,
            onWrongEmailClick = onBackClick,
            strings = strings,
            primaryColor = primaryColor,
            textColor = textColor,
            buttonColor = buttonColor,
            errorColor = errorColor,
            disabledColor = disabledColor,
            // Input stays usable unless a request is running or has already succeeded
            isInputEnabled = uiState.value !is LoadingState && uiState.value !is Success<*>
        )

        // The spinner is drawn after the screen inside the same Box, so it sits on top of the form
        // while a request runs.
        if (uiState.value is LoadingState) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
