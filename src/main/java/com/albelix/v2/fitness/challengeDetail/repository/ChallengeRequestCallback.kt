/*
 * Completes a suspended join or leave request, with the kind given at construction choosing the
 * branch: 0 for join, any other value for leave. onSuccess resumes with the response when it is a
 * JoinChallengeResponse and otherwise fails the coroutine. onError logs first, then fails it with
 * the server's message. Logging goes through ChallengeRepository's static helpers, with the
 * repository passed in.
 */
package com.albelix.v2.fitness.challengeDetail.repository

import app.auth2.ApiCallback
import app.auth2.ApiRequest

import java.util.Objects

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import app.challenge4.JoinChallengeResponse

import request.ApiError

internal class ChallengeRequestCallback(
    private val cont: CancellableContinuation<Any>,
    private val repository: ChallengeRepository,
    userId: String,
    private val challengeId: String,
    private val kind: Int,
) : ApiCallback {

    override fun onSuccess(request: ApiRequest, response: Any?) {
        when (kind) {
            0 -> {
                Objects.toString(response)
                val response2 = response as? JoinChallengeResponse
                // Success is logged only when the cast succeeds and the coroutine is still active.
                // A null or other-typed response resumes with an exception instead, and a
                // cancelled coroutine is never resumed.
                if (response2 != null && cont.isActive) {
                    ChallengeRepository.logJoinSuccess(repository, request, challengeId, response2)
                    cont.resume(response2)
                } else if (cont.isActive) {
                    cont.resumeWithException(RuntimeException("Empty/invalid response"))
                }
            }
            else -> {
                Objects.toString(response)
                val response2 = response as? JoinChallengeResponse
                // The leave branch expects the same JoinChallengeResponse type, but its log call
                // takes no response.
                if (response2 != null && cont.isActive) {
                    ChallengeRepository.logLeaveSuccess(repository, request, challengeId)
                    cont.resume(response2)
                } else if (cont.isActive) {
                    cont.resumeWithException(RuntimeException("Empty/invalid response"))
                }
            }
        }
    }

    override fun onError(request: ApiRequest, error: ApiError) {
        when (kind) {
            0 -> {
                ChallengeRepository.logJoinFailure(repository, request, error, challengeId)
                if (cont.isActive)
                    // The message falls back from description to error to fixed text; for example,
                    // a null description with error "x" gives "x".
                    cont.resumeWithException(
                        RuntimeException(
                            error.description ?: error.error ?: "Failed to join challenge"
                        )
                    )
            }
            else -> {
                ChallengeRepository.logLeaveFailure(repository, request, error, challengeId)
                if (cont.isActive)
                    cont.resumeWithException(
                        RuntimeException(
                            error.description ?: error.error ?: "Failed to leave challenge"
                        )
                    )
            }
        }
    }
}
