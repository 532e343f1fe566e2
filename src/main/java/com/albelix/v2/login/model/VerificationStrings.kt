/*
 * Holds optional text for the email and OTP login screens plus the resend delay in seconds, all
 * defaulting to null so callers pass any subset.
 */
package com.albelix.v2.login.model

data class VerificationStrings(
    val emailValidationPageHeading: String? = null,
    val loginText: String? = null,
    val usernamePlaceholder: String? = null,
    val otpValidationPageHeading: String? = null,
    val otpValidationTextBelowHeading: String? = null,
    val resendEmailButtonText: String? = null,
    val wrongEmailButtonText: String? = null,
    val emailSubmitButtonText: String? = null,
    val otpVerifyButtonText: String? = null,
    val otpResendDelaySeconds: Int? = null
)
