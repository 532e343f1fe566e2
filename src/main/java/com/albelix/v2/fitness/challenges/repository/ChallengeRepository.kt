/*
 * Fetches a user's challenges and logs analytics for how the load turned out. fetchChallenges
 * switches to the IO dispatcher and passes this repository to FetchChallengesSuspend, which hands
 * it to the request's callback. Both logging methods put the NATURAL source type and the caller's
 * source id in the headers and an empty details map in the body. The failure method also records
 * the API error and marks the request metadata as unsuccessful. Each logging method flushes the
 * logger right after logging its event.
 */
package com.albelix.v2.fitness.challenges.repository

import app.auth2.ApiRequest
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLogger
import com.albelix.v2.event_loggers.AnalyticsEventLogger
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.ApiError

class ChallengeRepository {

    /**
     * Both logging methods cast this to EventLogger so they can flush it, which means the
     * factory's result must be an EventLogger or the cast throws.
     */
    private val logger: AnalyticsEventLogger = EventLoggerFactory.createLogger(null)

    internal fun logChallengesLoadSuccess(request: ApiRequest, source: String) {
        val logBuilder = LogBuilder()
        logBuilder.addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
        logBuilder.addHeaderParam(source, "sourceId")
        logBuilder.setRequestMetaData(request, true)
        logBuilder.addBodyParam("details", emptyMap<String, Any>())
        val logObject = logBuilder.build()
        logger.log(
            AnalyticsEvent.MY_CHALLENGES_PAGE_LOAD_SUCCESS.value,
            logObject.headers,
            logObject.body,
            true
        )
        (logger as EventLogger).flush()
    }

    internal fun logChallengesLoadFailure(request: ApiRequest, error: ApiError?, source: String) {
        val logBuilder = LogBuilder()
        logBuilder.addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
        logBuilder.addHeaderParam(source, "sourceId")
        logBuilder.setRequestMetaData(request, false)
        logBuilder.setAPIError(error)
        logBuilder.addBodyParam("details", emptyMap<String, Any>())
        val logObject = logBuilder.build()
        logger.log(
            AnalyticsEvent.MY_CHALLENGES_PAGE_LOAD_FAILURE.value,
            logObject.headers,
            logObject.body,
            true
        )
        (logger as EventLogger).flush()
    }

    /**
     * The result is whatever value the fetch callback resumes the coroutine with.
     */
    suspend fun fetchChallenges(userId: String): Any? = withContext(Dispatchers.IO) {
        FetchChallengesSuspend(userId, this@ChallengeRepository)
    }

}
