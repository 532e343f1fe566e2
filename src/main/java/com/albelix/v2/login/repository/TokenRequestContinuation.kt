/*
 * Suspends on a LoginSettingsRequest for the module's provider ID, using an empty string when
 * there is no module, and returns what ResumeCallback's kind 0 delivers.
 */
package com.albelix.v2.login.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import login.LoginSettingsRequest

suspend fun LoginRepository.requestToken(): Any? = suspendCancellableCoroutine<Any?> { continuation ->
    val providerId = LoginRepository.getModule(this)?.providerIdAsString ?: ""
    LoginSettingsRequest(
        providerId,
        ResumeCallback(continuation, 0)
    ).execute()
}
