package com.albelix.v2.login.otpValidation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.ui.EmailInfoSection
import com.albelix.v2.login.ui.ResendCodeButton
import com.albelix.v2.login.ui.VerificationPrimaryButton
import com.albelix.v2.login.ui.VerificationTitle
import com.albelix.v2.mfaui.OtpInputRow

/**
 * The OTP form: heading, the address the code went to (with the wrong-email link), the six-digit
 * input, the verify button and the resend row. Colours come in packed form from the caller.
 *
 * [enabled] allows the verify button, which also needs a complete [value] and no running request
 * ([isLoading]); [isInputEnabled] allows typing. A positive [resendCountdown] keeps the resend row
 * counting down. [errorColor] is taken for the caller's call; errors show in its snackbar, not here.
 */
@Composable
fun OtpVerificationScreen(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    onVerifyClick: () -> Unit,
    isLoading: Boolean,
    resendCountdown: Int,
    onResendClick: () -> Unit,
    email: String,
    onWrongEmailClick: () -> Unit,
    strings: VerificationStrings?,
    primaryColor: Long,
    textColor: Long,
    buttonColor: Long,
    errorColor: Long,
    disabledColor: Long,
    isInputEnabled: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        VerificationTitle(
            text = strings?.otpValidationPageHeading ?: stringResource(R.string.otp_validation_page_heading),
            color = Color(textColor)
        )
        Spacer(modifier = Modifier.height(16.dp))
        EmailInfoSection(email = email, onWrongEmailClick = onWrongEmailClick, strings = strings)
        Spacer(modifier = Modifier.height(40.dp))
        OtpInputRow(
            otpLength = OTP_LENGTH,
            onValueChange = onValueChange,
            onComplete = {},
            borderColor = Color(if (isInputEnabled) primaryColor else disabledColor),
            focusedColor = Color(buttonColor),
            textColor = Color(textColor),
            cursorColor = Color.Transparent,
            modifier = Modifier.fillMaxWidth(),
            enabled = isInputEnabled
        )
        Spacer(modifier = Modifier.height(32.dp))
        VerificationPrimaryButton(
            text = strings?.otpVerifyButtonText ?: stringResource(R.string.otp_verify_button_text),
            onClick = onVerifyClick,
            enabled = enabled && !isLoading && value.length == OTP_LENGTH
        )
        Spacer(modifier = Modifier.height(24.dp))
        ResendCodeButton(
            enabled = resendCountdown > 0,
            secondsLeft = resendCountdown,
            onClick = onResendClick,
            text = strings?.resendEmailButtonText
        )
    }
}

/** Digits in a one-time code, as LoginOtpViewModel.validateOTP expects. */
private const val OTP_LENGTH = 6
