package com.albelix.v2.sessions.repository

import app.network.DynamicPathRequest
import com.albelix.mfClass.model.MFEventScheduleButtons
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import request.ApiError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the legacy [DynamicPathRequest] async API into a typed [Result] for an
 * event button.
 *
 * - [button] supplies `url`, `method` and `bodyString`.
 * - [programId], when non-blank, is added as the `programid` request parameter.
 */
suspend fun programButtonRequest(
    button: MFEventScheduleButtons,
    programId: String?
): Result<DynamicPathRequest> = runCatching {
    // runCatching turns any exception thrown by the request, including cancellation, into a failed
    // Result instead of propagating it.
    suspendCancellableCoroutine { cont ->
        val request = DynamicPathRequest(
            button.url,
            button.method,
            button.bodyString,
            object : ApiCallback {
                override fun onSuccess(request: ApiRequest, result: Any?) = cont.resume(result as DynamicPathRequest)
                override fun onError(request: ApiRequest, error: ApiError) = cont.resumeWithException(error)
            }
        )
        // A null or blank programId adds no parameter, so the request goes out with only the
        // button's own fields.
        programId?.takeIf { it.isNotBlank() }?.let { id ->
            request.addParam("programid", id)
        }
        request.execute()
        // The handler is registered after execute, so the request is already in flight and a
        // cancelled caller does not stop it.
        cont.invokeOnCancellation {
            // Nothing to release on cancellation.
        }
    }
}
