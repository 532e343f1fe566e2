/*
 * Suspends while the verification e-mail is sent, or resent when resend is true, and resumes
 * through LoginResponseCallback's kind-0 branch.
 */
package com.albelix.v2.login.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import login.EmailOtpRequest

suspend fun LoginRepository.sendVerificationEmail(email: String, resend: Boolean) {
    suspendCancellableCoroutine<Any?> { continuation ->
        EmailOtpRequest(
            email,
            resend,
            LoginResponseCallback(continuation, this, email, 0)
        ).send()
    }
}
