/*
 * Builds and logs analytics events for Explore page loads, and fetches the Explore widget. Both
 * log methods put the challenge id in the header and the body, then flush the shared logger after
 * each event. fetchExploreWidget runs a callback-based ExploreWidgetCall on the IO dispatcher and
 * suspends until its ExploreWidgetCallback resumes the continuation. That callback also receives
 * this repository and both ids.
 */
package com.albelix.v2.fitness.explore.repository

import android.support.v4.media.session.r_2
import app.auth2.ApiRequest
import app.explore.ExploreResponse
import app.exploreapi.ExploreWidgetCall
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLogger
import com.albelix.v2.event_loggers.AnalyticsEventLogger
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import request.ApiError

/**
 * Sends Explore page load analytics for one challenge bradalor and fetches the Explore widget.
 */
class ExploreRepository {

    /**
     * Created once per repository and shared by logSuccess and logFailure, so events from both go
     * through the same logger instance.
     */
    private val logger: EventLogger = EventLoggerFactory.createLogger(null)

    /**
     * The challenge id goes into the header as sourceId and into the body as challengeBradalorId,
     * so both places carry the same value.
     */
    internal fun logSuccess(request: ApiRequest, challengeId: String) {
        val event = LogBuilder().apply {
            addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
            addHeaderParam(challengeId, "sourceId")
            setRequestMetaData(request, true)
            addBodyParam("details", mapOf("challengeBradalorId" to challengeId))
        }.build()
        logger.log(
            AnalyticsEvent.CHALLENGES_EXPLORE_PAGE_LOAD_SUCCESS.value,
            event.headers,
            event.body,
            true
        )
        logger.flush()
    }

    /**
     * Uses the same header and body keys as logSuccess, but passes false to setRequestMetaData and
     * attaches the ApiError.
     */
    internal fun logFailure(request: ApiRequest, error: ApiError, challengeId: String) {
        val event = LogBuilder().apply {
            addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
            addHeaderParam(challengeId, "sourceId")
            setRequestMetaData(request, false)
            setAPIError(error)
            addBodyParam("details", mapOf("challengeBradalorId" to challengeId))
        }.build()
        logger.log(
            AnalyticsEvent.CHALLENGES_EXPLORE_PAGE_LOAD_FAILURE.value,
            event.headers,
            event.body,
            true
        )
        logger.flush()
    }

    /**
     * The returned value or thrown error depends entirely on how ExploreWidgetCallback resumes
     * cont.
     */
    suspend fun fetchExploreWidget(userId: String, bradaLorId: String): ExploreResponse {
        // execute() is invoked from an IO thread, so the caller's thread is never blocked.
        return withContext(Dispatchers.IO) {
            // Bridges the callback-based call into the coroutine.
            suspendCancellableCoroutine { cont ->
                ExploreWidgetCall(
                    userId,
                    bradaLorId,
                    ExploreWidgetCallback(
                        cont,
                        this@ExploreRepository,
                        userId,
                        bradaLorId
                    )
                ).execute()
            }
        }
    }
}
