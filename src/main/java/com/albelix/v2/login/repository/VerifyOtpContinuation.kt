/*
 * Suspends while the OTP is validated for the e-mail against the app's default club and the
 * module's provider ID. It returns the profiles JSONArray that LoginResponseCallback's kind-1
 * branch extracts.
 */
package com.albelix.v2.login.repository

import app.config.AppConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import login.OtpValidateRequest

suspend fun LoginRepository.verifyOtp(otp: String, email: String): Any? = suspendCancellableCoroutine<Any?> { continuation ->
    val clubId = AppConfig.getInstance().getDefaultClubId().toString()
    val providerId = LoginRepository.getModule(this)?.providerIdAsString ?: ""
    OtpValidateRequest(
        otp,
        clubId,
        email,
        providerId,
        LoginResponseCallback(continuation, this, email, 1)
    ).send()
}
