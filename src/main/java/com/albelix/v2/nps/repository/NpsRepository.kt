/*
 * Turns two callback-based survey requests, an eligibility check and a feedback submission, into
 * suspend functions that return a Result. Each one first checks the constructor's ids, then sends
 * its request on the IO dispatcher and suspends until the request's handler resumes it. An API
 * error becomes an exception whose message is chosen by resolveErrorMessage. Submission outcomes,
 * both success and failure, are also logged through the shared logger before the caller resumes.
 */
package com.albelix.v2.nps.repository

import app.auth2.ApiRequest
import app.config.AppConfig
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLogger
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import com.albelix.v2.nps.data.NPSEligibilityResponse
import com.albelix.v2.nps.data.NPSRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import nps.SubmitFeedbackRequest
import nps.SurveyEligibilityRequest
import nps.CallState
import org.json.JSONObject
import request.ApiError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NpsRepository(
    private val surveyId: String,
    private val memberId: String,
    private val module: Module?
) {
    /**
     * One logger per repository, built from the optional module and reused by every logSurveyEvent
     * call.
     */
    private val logger = EventLoggerFactory.createLogger(module)

    /**
     * Returns the first non-blank of: the client description, a known key in a JSON body, or a
     * short plain-text body. For example, a body of {"message":"Bad"} gives "Bad". A malformed
     * JSON body is ignored and yields null.
     */
    private fun extractMessage(error: ApiError): String? {
        error.errorDescriptionClient?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        val body = error.responseBody?.trim().orEmpty()
        if (body.isEmpty()) return null
        if (body.startsWith("{")) {
            try {
                val obj = JSONObject(body)
                // Keys are tried in this order, and the first one with non-blank text wins.
                for (key in listOf("error_description", "message", "errorMessage", "error", "title")) {
                    obj.optString(key, "").trim().takeIf { it.isNotEmpty() }?.let { return it }
                }
            } catch (_: Exception) {}
        } else if (body.length < 500 && body.lines().size <= 3) {
            // Plain text counts only when it is under 500 characters and at most three lines.
            // Longer bodies fall through to null.
            return body
        }
        return null
    }

    /**
     * Never returns blank. It tries extractMessage, then the description and the title when their
     * flags are set, then the raw description, and finally "Unknown error".
     */
    private fun resolveErrorMessage(error: ApiError): String =
        extractMessage(error)
            ?: error.takeIf { it.hasDescription() }?.description?.trim()?.takeIf { it.isNotEmpty() }
            ?: error.takeIf { it.hasError() }?.title?.trim()?.takeIf { it.isNotEmpty() }
            ?: error.description.trim().ifEmpty { "Unknown error" }

    /**
     * Builds one analytics record with source headers, request metadata and the survey id, then
     * logs and flushes it.
     */
    private fun logSurveyEvent(
        event: AnalyticsEvent,
        surveyId: String,
        request: ApiRequest,
        success: Boolean,
        apiError: ApiError? = null,
        score: Int? = null,
        comment: String? = null,
        isAnonymous: Boolean? = null
    ) {
        val logResult = LogBuilder().apply {
            addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
            addHeaderParam(surveyId, "sourceId")
            setRequestMetaData(request, success)
            if (!success) {
                setAPIError(apiError)
                val rawBody = request.responseBody?.trim().orEmpty()
                // The request's raw body is added only when the ApiError carries no body of its
                // own, so the body is not recorded twice.
                if (rawBody.isNotEmpty() && apiError?.responseBody.isNullOrBlank()) {
                    addAPIParam("errorBody", rawBody)
                }
            }
            addBodyParam("surveyId", surveyId)
            if (event == AnalyticsEvent.NPS_SUBMIT_SUCCESS) {
                // hasComment is always present. score and isAnonymous are added only when
                // non-null, and comment only when it is not blank.
                val details = buildMap<String, Any> {
                    score?.let { put("score", it) }
                    put("hasComment", !comment.isNullOrBlank())
                    isAnonymous?.let { put("isAnonymous", it) }
                    if (!comment.isNullOrBlank()) {
                        put("comment", comment)
                    }
                }
                addBodyParam("details", details)
            }
        }.build()

        logger.log(event.value, logResult.headers, logResult.body, true)
        (logger as EventLogger).flush()
    }

    @JvmName("fetchSurveyEligibility_IoAF18A")
    suspend fun fetchSurveyEligibility(): Result<NPSEligibilityResponse> = runCatching {
        // A blank member or survey id throws here, so runCatching returns a failure and no request
        // is sent.
        val trimmedMemberId = memberId.trim().takeIf { it.isNotEmpty() } ?: throw IllegalStateException()
        val trimmedSurveyId = surveyId.trim().takeIf { it.isNotEmpty() } ?: throw IllegalStateException()

        withContext(Dispatchers.IO) {
            // The handler resumes the coroutine with the eligibility data, or with an Exception
            // carrying the resolved message. runCatching then wraps either outcome in the Result.
            suspendCancellableCoroutine { continuation ->
                SurveyEligibilityRequest(
                    memberId = trimmedMemberId,
                    surveyId = trimmedSurveyId,
                    eligibilityResponseHandler = {
                        when (it) {
                            is CallState.Success -> continuation.resume(it.data)
                            is CallState.Error -> continuation.resumeWithException(
                                Exception(resolveErrorMessage(it.error))
                            )
                        }
                    }
                ).send()
            }
        }
    }

    @JvmName("submitNPSFeedback_gIAlu_s")
    suspend fun submitNPSFeedback(request: NPSRequest): Result<Unit> = runCatching {
        // Submission also needs a configured mfUser. The member id is checked here but is not sent
        // with this request.
        AppConfig.getInstance().mfUser ?: throw IllegalStateException()
        memberId.trim().takeIf { it.isNotEmpty() } ?: throw IllegalStateException()
        val trimmedSurveyId = surveyId.trim().takeIf { it.isNotEmpty() } ?: throw IllegalStateException()

        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                SubmitFeedbackRequest(
                    surveyId = trimmedSurveyId,
                    score = request.score,
                    comment = request.comment,
                    isAnonymous = request.isAnonymous,
                    actionHandler = {
                        when (it) {
                            is CallState.Success -> {
                                // The success event is logged before resuming, so it is recorded
                                // before the caller continues.
                                logSurveyEvent(
                                    event = AnalyticsEvent.NPS_SUBMIT_SUCCESS,
                                    surveyId = trimmedSurveyId,
                                    request = it.apiRequest,
                                    success = true,
                                    score = request.score,
                                    comment = request.comment,
                                    isAnonymous = request.isAnonymous
                                )
                                continuation.resume(Unit)
                            }

                            is CallState.Error -> {
                                // The failure event receives the raw ApiError so that
                                // logSurveyEvent can attach the error and the response body.
                                logSurveyEvent(
                                    event = AnalyticsEvent.NPS_SUBMIT_FAILED,
                                    surveyId = trimmedSurveyId,
                                    request = it.apiRequest,
                                    success = false,
                                    apiError = it.error
                                )
                                // Unlike the eligibility call, a failed submission surfaces as an
                                // IllegalStateException.
                                continuation.resumeWithException(
                                    IllegalStateException(resolveErrorMessage(it.error))
                                )
                            }
                        }
                    }
                ).send()
            }
        }
    }
}
