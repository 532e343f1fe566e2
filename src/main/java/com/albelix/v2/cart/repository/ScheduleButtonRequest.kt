/*
 * Sends the request a schedule button describes (its url, method and body) and suspends until the
 * ApiCallback answers. Both callback paths go through one onResult lambda, which resumes the
 * coroutine with the returned DynamicPathRequest or with an exception that runCatching turns into
 * a failed Result.
 */
package com.albelix.v2.cart.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import app.events2.CartActionLogContext
import app.events2.CartActionLogger
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import request.ApiError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.DynamicPathRequest

internal suspend fun scheduleButtonRequest(
    button: MFEventScheduleButtons,
    programId: String?,
    repository: CartRepositoryImpl,
    logContext: CartActionLogContext
): Result<DynamicPathRequest> = runCatching {
    suspendCancellableCoroutine { cont ->
        val onResult = { req: ApiRequest, obj: DynamicPathRequest?, error: ApiError? ->
            when {
                // A success with a null result counts as a failure too: it is logged with the
                // repository's module and logContext, then resumes with an IllegalStateException.
                error != null || obj == null -> {
                    CartActionLogger.logAllowedActionFailure(req, repository.module, logContext)
                    cont.resumeWithException(error ?: IllegalStateException("Empty response"))
                }
                else -> cont.resume(obj)
            }
        }
        val request = DynamicPathRequest(button.url, button.method, button.bodyString, object : ApiCallback {
            override fun onSuccess(request: ApiRequest, result: Any?) = onResult(request, result as DynamicPathRequest?, null)
            override fun onError(request: ApiRequest, error: ApiError) = onResult(request, null, error)
        })
        // A null or blank program id adds no programid parameter.
        if (!programId.isNullOrBlank()) {
            request.addParam("programid", programId)
        }
        request.execute()
        cont.invokeOnCancellation { }
    }
}
