/*
 * Bridges callback-style network requests to coroutines: each instance holds one suspended
 * continuation and resumes it with a result or an exception. The kind chosen at construction
 * selects the branch in all four callbacks, so one class serves several request types. onError and
 * onSuccess only separate kind 0 from every other kind, while onRequestFailed and
 * onRequestSucceeded separate kinds 1 and 3 from the rest. A kind-0 callback that reaches the
 * request-callback pair therefore takes their else branches.
 */
package com.albelix.v2.fitness.see_all.repository

import app.network.AbstractApiRequest
import app.network.AbstractApiRequest as ActionResponse
import accounts.CommonUtils
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.albelix.module.Module
import com.albelix.splash.DeepLinkInfo
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.v2.sessions.actions.ScheduleActionException
import errors.ApiErrorException as ApiException
import app.ralrilix.GsTokenRequest
import kotlinx.coroutines.CancellableContinuation
import model.SeeAllResponse
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] with the outcome of a request.
 * [kind]: 0 = see-all list, 1 = share deep link, 3 = GS token;
 * other values handle module responses and schedule-action responses.
 */
class RepositoryCallback(
    val continuation: CancellableContinuation<Any?>,
    val kind: Int
) : ApiCallback, RequestCallback {

    override fun onError(request: ApiRequest?, error: ApiError?) {
        when (kind) {
            0 -> {
                // Skips resuming once the continuation was cancelled or already resumed, since
                // resuming a completed continuation a second time fails.
                if (continuation.isActive) {
                    // The message prefers description, then the error field, then a fixed text; a
                    // null error throws here instead.
                    continuation.resumeWithException(
                        RuntimeException(error!!.description ?: error.error ?: "Unknown error")
                    )
                }
            }
            else -> {
                if (!continuation.isActive) return
                // Only an AbstractApiRequest can supply a grant action, and its presence sets the
                // exception's flag, so any other request yields false and null.
                val grantAction = (request as? AbstractApiRequest)?.grantAction
                continuation.resumeWithException(
                    ScheduleActionException(
                        error?.error ?: "Error",
                        error?.description ?: "Failed to execute schedule action",
                        error?.code,
                        grantAction != null,
                        grantAction
                    )
                )
            }
        }
    }

    override fun onSuccess(request: ApiRequest?, response: Any?) {
        when (kind) {
            0 -> {
                // A null response or any other type ends in the invalid-response exception.
                val result = response as? SeeAllResponse
                if (result != null && continuation.isActive) {
                    continuation.resume(result)
                } else if (continuation.isActive) {
                    continuation.resumeWithException(RuntimeException("Empty/invalid response"))
                }
            }
            else -> {
                // A non-null response of another type throws ClassCastException here, before the
                // active check.
                val actionResponse = response as ActionResponse?
                if (!continuation.isActive) return
                if (actionResponse == null) {
                    continuation.resumeWithException(RuntimeException("Empty action response"))
                } else {
                    continuation.resume(actionResponse)
                }
            }
        }
    }

    override fun onRequestFailed(request: BaseRequest?, error: ApiError?) {
        when (kind) {
            1 -> {
                if (continuation.isActive) {
                    // The ApiError itself is thrown, so it must be a Throwable; only a null error
                    // gets the fallback exception.
                    continuation.resumeWithException(
                        error ?: IllegalStateException("Failed to create share deep link")
                    )
                }
            }
            3 -> {
                // Records a failure analytics event before failing the caller; a null error throws
                // at putErrorParams before any resume.
                val recorder = AnalyticsEventRecorder()
                recorder.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.value, "eventType")
                recorder.putHeadParam("fetchTokenForProfile", "sourceId")
                recorder.putErrorParams(error!!)
                recorder.sendEvent()
                recorder.submitRecordsAsync()
                continuation.resumeWithException(ApiException(error))
            }
            else -> {
                continuation.resumeWithException(ApiException(error!!))
            }
        }
    }

    override fun onRequestSucceeded(request: BaseRequest?, response: Any?) {
        when (kind) {
            1 -> {
                // A null response or a null link resumes with null rather than failing.
                val deepLink = response as DeepLinkInfo?
                if (continuation.isActive) {
                    continuation.resume(deepLink?.deepLinkUrl)
                }
            }
            3 -> {
                val gsTokenRequest = response as GsTokenRequest
                val recorder = AnalyticsEventRecorder()
                recorder.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.value, "eventType")
                recorder.putHeadParam("fetchTokenForProfile", "sourceId")
                // Success is tagged with status 200, then the continuation receives the token's
                // jwtToken.
                CommonUtils.configureFlags(recorder, "success", true, 200, "httpStatus")
                continuation.resume(gsTokenRequest.jwtToken)
            }
            else -> {
                // Any non-Module response throws ClassCastException inside the callback.
                val module = response as Module
                continuation.resume(module)
            }
        }
    }
}
