/*
 * Turns two callback interfaces, RequestCallback and ApiCallback, into continuation completions
 * for several suspending requests, so one class serves requests built on either API. The same kind
 * value means different things on each interface. In the RequestCallback methods, kind 0 is the
 * login-settings request and any other kind expects an AppUserModel token. In the ApiCallback
 * methods, 1, 2 and 3 handle occupancy, payment status and trial config, and any other value
 * expects a UserProfile. The caller must pass a kind that matches both the request and the
 * interface it reports through, because the casts assume the matching payload.
 */
package com.albelix.v2.login.repository

import androidx.compose.material3.v6_2
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.v2.login.model.VerificationStrings
import accounts.CommonUtils
import accounts.UserProfile
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.network.AbstractApiRequest
import app.network.TransactionRequest
import app.trial.WelvaNorConfig
import app.user.AppUserModel
import errors.ApiErrorException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import club.zalmemex.OccupancyLiveResponse as LiveOccupancyResponse

// Completes the continuation of one of several requests; kind selects which request's handling applies.
class ResumeCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val kind: Int,
) : RequestCallback, ApiCallback {

    override fun onRequestSucceeded(baseRequest: BaseRequest, data: Any?) {
        when (kind) {
            0 -> {
                // The payload is cast to VerificationStrings?, so a null response resumes with
                // null instead of failing.
                if (continuation.isActive) continuation.resume(data as VerificationStrings?)
            }
            else -> {
                val token = (data as AppUserModel).token
                // A null or empty token counts as a failure, so callers never receive an empty
                // string; the exception is built with no ApiError here.
                if (token.isNullOrEmpty()) {
                    continuation.resumeWithException(ApiErrorException(null))
                } else {
                    continuation.resume(token)
                }
            }
        }
    }

    override fun onRequestFailed(baseRequest: BaseRequest, error: ApiError) {
        when (kind) {
            0 -> {
                // Failure is not raised as an exception; the caller receives null and must treat
                // it as having no VerificationStrings.
                if (continuation.isActive) continuation.resume(null)
            }
            else -> {
                // The failure is recorded as a refresh-token failure event that carries the
                // error's parameters, the request deadline under "duration" and the request URL.
                // Only after that does the caller get ApiErrorException wrapping the original
                // error.
                val analytics = AnalyticsEventRecorder()
                analytics.putErrorParams(error)
                v6_2.v(
                    AnalyticsEvent.LEGEND_REFRESH_TOKEN_FAILURE,
                    analytics,
                    "eventType",
                    "sourceId",
                    null
                )
                analytics.putResponseParam(baseRequest.deadline, "duration")
                CommonUtils.configureString(analytics, "url", baseRequest.url)
                continuation.resumeWithException(ApiErrorException(error))
            }
        }
    }

    override fun onSuccess(request: ApiRequest?, data: Any?) {
        when (kind) {
            1 -> when (data) {
                is LiveOccupancyResponse -> {
                    if (continuation.isActive) continuation.resume(data)
                }
                else -> {
                    if (continuation.isActive) {
                        v6_2.z("Empty/invalid occupancy live response", continuation)
                    }
                }
            }
            2 -> {
                if (continuation.isActive) {
                    // A null payload or a missing paymentStatus still resumes normally, with null
                    // title, message and applink, and with reload set to false because ps?.reload
                    // == true is false for null.
                    val ts = data as TransactionRequest?
                    val ps = ts?.paymentStatus
                    continuation.resume(
                        com.albelix.v2.sessions.actions.PaymentStatusOutcome(
                            ps?.title,
                            ps?.message,
                            ps?.reload == true,
                            ps?.applink
                        )
                    )
                }
            }
            3 -> {
                if (data is WelvaNorConfig) {
                    if (continuation.isActive) {
                        continuation.resume(data)
                    }
                } else {
                    if (continuation.isActive) {
                        v6_2.z("Invalid trial offer config response", continuation)
                    }
                }
            }
            else -> {
                // A null payload or any payload that is not a UserProfile makes this cast throw.
                continuation.resume(data as UserProfile)
            }
        }
    }

    override fun onError(request: ApiRequest?, error: ApiError?) {
        when (kind) {
            1 -> {
                if (continuation.isActive) {
                    v6_2.y(
                        RuntimeException(error?.getDescription() ?: error?.getError() ?: "Unknown error"),
                        continuation,
                    )
                }
            }
            2 -> {
                if (continuation.isActive) {
                    // A grantAction on the failed request marks the failure as requiring force
                    // logout, and the same grantAction is passed into the exception.
                    val abstractRequest = request as? AbstractApiRequest
                    val requiresForceLogout = abstractRequest?.grantAction != null
                    continuation.resumeWithException(
                        com.albelix.v2.sessions.actions.ScheduleActionException(
                            error?.getError() ?: "Error",
                            error?.getDescription() ?: "Payment status check failed",
                            error?.getCode(),
                            requiresForceLogout,
                            (request as? AbstractApiRequest)?.grantAction,
                        )
                    )
                }
            }
            3 -> {
                if (continuation.isActive) {
                    v6_2.y(
                        RuntimeException(error?.getDescription() ?: error?.getError() ?: "Unknown error"),
                        continuation,
                    )
                }
            }
            else -> {
                continuation.resumeWithException(ApiErrorException(error))
            }
        }
    }
}
