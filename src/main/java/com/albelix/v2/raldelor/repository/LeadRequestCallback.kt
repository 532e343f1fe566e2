/*
 * Adapts the callback-based lead API to a suspended coroutine. The constructor used fixes the
 * mode: the continuation-first constructor selects create (0) and the repository-first one selects
 * continue (1). On success, create mode logs the new lead id and resumes with the typed response,
 * while continue mode logs and resumes with Unit. On error, each mode logs its own failure event
 * before the continuation is failed with a RuntimeException.
 */
package com.albelix.v2.raldelor.repository

import androidx.compose.material3.v6_2
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import request.ApiError
import kotlinx.coroutines.CancellableContinuation
import welvanor.events.WelvaNorEventLogger
import app.trial.WelvaNorCreateLeadResponse
import kotlin.coroutines.resume

class LeadRequestCallback: ApiCallback {


    private val mode: Int
    private val repository: WelvaNorRepository
    private val logDetails: Map<String, Any?>
    private val email: String
    private val continuation: CancellableContinuation<Any?>

    constructor(continuation: CancellableContinuation<Any?>, repository: WelvaNorRepository, logDetails: Map<String, Any?>, email: String) {
        this.mode = 0
        this.continuation = continuation
        this.repository = repository
        this.logDetails = logDetails
        this.email = email
    }

    constructor(repository: WelvaNorRepository, logDetails: Map<String, Any?>, email: String, continuation: CancellableContinuation<Any?>) {
        this.mode = 1
        this.repository = repository
        this.logDetails = logDetails
        this.email = email
        this.continuation = continuation
    }

    override fun onSuccess(request: ApiRequest, response: Any?) {
        if (mode == 0) {
            if (response is WelvaNorCreateLeadResponse) {
                // Checked so a cancelled or already completed continuation is not resumed again.
                if (continuation.isActive) {
                    // leadId is added to a new map built from logDetails, and it is null when the
                    // response has no result.
                    WelvaNorEventLogger.logLeadCreateSuccess(request, repository.getModule(), logDetails + ("leadId" to response.result?.id), email)
                    continuation.resume(response)
                }
            } else if (continuation.isActive) {
                v6_2.z("Invalid response", continuation)
            }
        } else {
            // Continue mode logs before the active check, so success is logged even if the caller
            // was cancelled, and the response body is ignored.
            WelvaNorEventLogger.logLeadContinueSuccess(request, repository.getModule(), logDetails, email)
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    override fun onError(request: ApiRequest, error: ApiError) {
        if (mode == 0) {
            WelvaNorEventLogger.logLeadCreateFailure(request, repository.getModule(), logDetails, error, email)
        } else {
            WelvaNorEventLogger.logLeadContinueFailure(request, repository.getModule(), logDetails, error, email)
        }
        if (continuation.isActive) {
            // Falls back from message to description and then to fixed text, so the exception
            // always carries a message.
            val message = error.message ?: error.description ?: "Unknown error"
            v6_2.y(RuntimeException(message), continuation)
        }
    }
}
