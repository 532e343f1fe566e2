package com.albelix.v2.cart.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import app.events2.CartActionLogContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.DynamicPathRequest

/**
 * Runs a schedule button's request and returns the request itself; errors and empty responses are
 * logged, then surface as a failure Result.
 */
internal suspend fun scheduleButtonRequest(
    button: MFEventScheduleButtons,
    programId: String?,
    repository: CartRepositoryImpl,
    logContext: CartActionLogContext
): Result<DynamicPathRequest> = runCatching {
    suspendCancellableCoroutine { cont ->
        val request = DynamicPathRequest(button.url, button.method, button.bodyString) { obj, error ->
            when {
                // A null response without an error is logged and thrown as "Empty response".
                error != null || obj == null -> {
                    repository.logCartActionError(logContext, error ?: Exception("Empty response"))
                    cont.resumeWithException(error ?: IllegalStateException("Empty response"))
                }
                else -> cont.resume(obj)
            }
        }
        if (!programId.isNullOrBlank()) {
            request.addParam("programid", programId)
        }
        request.execute()
        // Registered after execute, so the callback may already have resumed before cancellation
        // is hooked.
        cont.invokeOnCancellation { }
    }
}
