/*
 * Packs the resend-code call into a suspending function object. It ignores its scope and only
 * delegates to LoginOtpViewModel.resendOtp.
 */
package com.albelix.v2.login.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that resends the one-time code for the view model; Java callers launch it in the
 * view model scope. The continuation argument is the unused completion of the lambda form.
 */
class ResendOtpAction(
    private val viewModel: LoginOtpViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resendOtp()
    }
}
