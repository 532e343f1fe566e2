/*
 * Turns the Explore API callback into a suspended result. A typed ExploreResponse resumes the
 * fetch, anything else fails it, and success and API errors are logged against bradaLorId.
 */
package com.albelix.v2.fitness.explore.repository

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.explore.ExploreResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import request.ApiError

/**
 * Logs the Explore page load for the bradalor and resumes the waiting fetch with the response, or
 * with the error as an exception.
 */
internal class ExploreWidgetCallback(
    private val cont: CancellableContinuation<ExploreResponse>,
    private val repository: ExploreRepository,
    private val userId: String,
    private val bradaLorId: String,
) : ApiCallback {

    override fun onSuccess(request: ApiRequest, result: Any?) {
        // A null result or one of another type becomes null here, and the check below treats it as
        // a failure.
        val response = result as? ExploreResponse
        // Returning early when the continuation is cancelled or already resumed drops a late reply
        // without logging it as a success.
        if (!cont.isActive) return
        if (response != null) {
            repository.logSuccess(request, bradaLorId)
            cont.resume(response)
        } else {
            // This outcome goes to neither logSuccess nor logFailure, only to the waiting caller.
            cont.resumeWithException(RuntimeException("Empty/invalid response"))
        }
    }

    override fun onError(request: ApiRequest, error: ApiError) {
        repository.logFailure(request, error, bradaLorId)
        if (cont.isActive) {
            // The message comes from the description, else the error code, else the fixed text.
            cont.resumeWithException(RuntimeException(error.description ?: error.error ?: "Failed to load explore"))
        }
    }
}
