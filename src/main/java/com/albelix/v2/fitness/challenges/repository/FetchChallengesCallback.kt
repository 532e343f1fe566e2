/*
 * Turns a callback-style API call into a suspended result. Each outcome is first logged through
 * the repository and then resumes the waiting continuation.
 */
package com.albelix.v2.fitness.challenges.repository

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import request.ApiError

/**
 * Logs the load of the user's challenges and resumes the waiting fetch with the response, or with
 * the error as an exception. The user id is the logged source.
 */
internal class FetchChallengesCallback(
    private val cont: CancellableContinuation<Any?>,
    private val repository: ChallengeRepository,
    private val userId: String,
) : ApiCallback {

    override fun onSuccess(request: ApiRequest, result: Any?) {
        repository.logChallengesLoadSuccess(request, userId)
        // The isActive check skips a continuation that was cancelled or already resumed; resuming
        // one twice would throw.
        if (cont.isActive) cont.resume(result)
    }

    override fun onError(request: ApiRequest, error: ApiError?) {
        repository.logChallengesLoadFailure(request, error, userId)
        if (cont.isActive) {
            // The message falls back from the description to the error code to a fixed text, so
            // even a null error fails the fetch.
            cont.resumeWithException(RuntimeException(error?.description ?: error?.error ?: "Failed to load challenges"))
        }
    }
}
