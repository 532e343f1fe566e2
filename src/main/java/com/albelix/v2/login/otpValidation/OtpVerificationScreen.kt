/*
 * Adapts the caller's values to OtpVerificationContent. Packed Long colours become Color, and the
 * flags it needs are derived from the code length, the countdown and the loading state.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.albelix.v2.login.model.VerificationStrings

/**
 * The OTP form (heading, the address the code went to with the wrong-email link, the six-digit
 * input, the verify button and the resend row), drawn by [OtpVerificationContent]. Colours come in
 * packed form from the caller.
 *
 * [enabled] allows the verify button, which also needs a complete [value] and no running request
 * ([isLoading]). A positive [resendCountdown] keeps the resend row
 * counting down. [errorColor] is taken for the caller's call; errors show in its snackbar, not here.
 * Without [isInputEnabled] the input's border takes [disabledColor].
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
    // The code counts as complete only at exactly OTP_LENGTH characters, so "12345" is not. Resend
    // turns on once the countdown reaches 0 or below, while 30 keeps it off. Verify needs enabled
    // and no running request, and completeness is passed to the content separately. Without
    // isInputEnabled, the text colour becomes disabledColor; the border always uses buttonColor.
    OtpVerificationContent(
        verificationCode = value,
        onVerificationCodeChange = onValueChange,
        isCodeComplete = value.length == OTP_LENGTH,
        onVerifyClick = onVerifyClick,
        isResendEnabled = resendCountdown <= 0,
        resendCountdown = resendCountdown,
        onResendCode = onResendClick,
        email = email,
        onWrongEmailClick = onWrongEmailClick,
        strings = strings,
        textFieldTextColor = Color(if (isInputEnabled) primaryColor else disabledColor),
        textFieldBorderColor = Color(buttonColor),
        titleColor = Color(textColor),
        textFieldBackgroundColor = Color.Transparent,
        containerColor = Color(buttonColor),
        isVerifyEnabled = enabled && !isLoading,
    )
}

/** Digits in a one-time code, as LoginOtpViewModel.validateOTP expects. */
private const val OTP_LENGTH = 6
