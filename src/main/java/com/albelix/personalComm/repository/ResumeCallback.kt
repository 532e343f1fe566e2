/*
 * Turns the callbacks of one API request into the result of a suspended coroutine. The creator
 * passes in the waiting continuation and an integer kind. Each callback branches on kind to turn
 * the response or error into either a resumed value or an exception. onSuccess and onError handle
 * kinds 0 to 3 and a fallback branch, and act only while the continuation is still active.
 * onRequestSucceeded and onRequestFailed handle kind 5 and a fallback. The kind must match the
 * request, because each branch casts the response to the type that kind expects.
 */
package com.albelix.personalComm.repository

import androidx.compose.material3.v6_2 as AnalyticsLogger
import accounts.CommonUtils
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.challenge4.ChallengeLeaderboardResponse
import app.inbox.SyncConversationApiResponse
import app.network.AbstractApiRequest
import app.network.TransactionRequest
import app.settings.AccountDeletionSettings
import app.user.AppUserModel
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.ScheduleActionException
import errors.ApiErrorException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import membership.MembershipCardModel
import club.zalmemex.OccupancyTrendResponse as TrendResponse
import request.ApiError
import request.BaseRequest
import request.RequestCallback

// Shared callback that resumes [continuation]; [kind] selects which request it serves.
class ResumeCallback(val continuation: CancellableContinuation<Any?>, val kind: Int) :
    ApiCallback, RequestCallback {
    /**
     * Each branch converts the raw response into the value the suspended caller expects for its
     * kind. Kinds 0 and 1 resume whenever the continuation is active. Kinds 2, 3 and the fallback
     * resume only on a response of the expected type; otherwise they pass the continuation to
     * AnalyticsLogger.z with a message.
     */
    override fun onSuccess(request: ApiRequest?, response: Any?) {
        when (kind) {
            0 -> {
                if (continuation.isActive) {
                    continuation.resume(response as SyncConversationApiResponse)
                }
            }
            1 -> {
                // This cast is nullable, so a null response still resumes: the
                // PaymentStatusOutcome then has null title, message and appLink, and reload false.
                val txnResponse = response as TransactionRequest?
                val paymentStatus = txnResponse?.paymentStatus
                if (continuation.isActive) {
                    continuation.resume(PaymentStatusOutcome(
                        title = paymentStatus?.title,
                        message = paymentStatus?.message,
                        reload = paymentStatus?.reload ?: false,
                        appLink = paymentStatus?.applink
                    ))
                }
            }
            2 -> {
                response.toString()
                // This is a safe cast, so a null response or one of another type goes to the else
                // branch instead of throwing.
                val lb = response as? ChallengeLeaderboardResponse
                if (lb != null && continuation.isActive) {
                    continuation.resume(lb)
                } else if (continuation.isActive) {
                    AnalyticsLogger.z("Empty/invalid response", continuation)
                }
            }
            3 -> {
                val card = response as? MembershipCardModel
                if (card != null && continuation.isActive) {
                    continuation.resume(card)
                } else if (continuation.isActive) {
                    AnalyticsLogger.z("Empty/invalid response", continuation)
                }
            }
            else -> {
                val trend = response as? TrendResponse
                if (trend != null && continuation.isActive) {
                    continuation.resume(trend)
                } else if (continuation.isActive) {
                    AnalyticsLogger.z("Empty/invalid occupancy trend response", continuation)
                }
            }
        }
    }

    override fun onError(request: ApiRequest?, error: ApiError?) {
        when (kind) {
            0 -> if (continuation.isActive) {
                AnalyticsLogger.y(RuntimeException(error?.localizedMessage), continuation)
            }
            1 -> if (continuation.isActive) {
                // Only an AbstractApiRequest supplies a grantAction; for any other request it is
                // null, so the flag argument is false. Missing error fields fall back to defaults:
                // a null error gives the title "Error" and the message "Payment status check
                // failed".
                val grantAction = (request as? AbstractApiRequest)?.grantAction
                continuation.resumeWithException(ScheduleActionException(
                    error?.error ?: "Error",
                    error?.description ?: "Payment status check failed",
                    error?.code,
                    grantAction != null,
                    grantAction
                ))
            }
            2 -> if (continuation.isActive) {
                // The message prefers description, then error, then the fallback text. For
                // example, a null description and an error of "timeout" give "timeout".
                AnalyticsLogger.y(RuntimeException(error!!.description ?: error.error ?: "Failed to fetch leaderboard"), continuation)
            }
            3 -> if (continuation.isActive) {
                AnalyticsLogger.y(RuntimeException(error!!.description ?: error.error ?: "Unknown error"), continuation)
            }
            else -> if (continuation.isActive) {
                AnalyticsLogger.y(RuntimeException(error!!.description ?: error.error ?: "Unknown error"), continuation)
            }
        }
    }

    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        when (kind) {
            // Kind 5 records a BL_TOKEN_REFRESH_FAILURE event with the error's parameters, the
            // request deadline as "duration" and the url. It then fails the continuation with the
            // wrapped error. Neither branch here checks isActive first.
            5 -> {
                val eventParams = AnalyticsEventRecorder()
                eventParams.putErrorParams(error)
                AnalyticsLogger.v(AnalyticsEvent.BL_TOKEN_REFRESH_FAILURE, eventParams, "eventType", "sourceId", null)
                eventParams.putResponseParam(request.deadline, "duration")
                CommonUtils.configureString(
                    eventParams,
                    "url",
                    request.url
                )
                continuation.resumeWithException(ApiErrorException(error))
            }
            else -> continuation.resumeWithException(ApiErrorException(error))
        }
    }

    override fun onRequestSucceeded(request: BaseRequest, response: Any?) {
        when (kind) {
            5 -> {
                val user = response as AppUserModel
                val newToken = user.token
                // Null and empty tokens both count as failure, so a user whose token is "" resumes
                // with ApiErrorException(null), not an empty string.
                if (!newToken.isNullOrEmpty()) {
                    continuation.resume(newToken)
                } else {
                    continuation.resumeWithException(
                        ApiErrorException(null)
                    )
                }
            }
            else -> continuation.resume(response as AccountDeletionSettings)
        }
    }
}
