/*
 * Wraps the challenge detail, leaderboard, join and leave calls as suspend functions that run on
 * Dispatchers.IO, and provides static helpers that report detail loads, joins and leaves as
 * analytics events. Every helper follows one sequence: set headers carrying the source type and
 * challenge id, attach request metadata with a success flag, add the API error on failure, put a
 * details map in the body, then log and flush. The helpers are static, so callers pass the
 * repository as self to reach its private logger.
 */
package com.albelix.v2.fitness.challengeDetail.repository

import app.auth2.ApiRequest
import app.challenge4.ChallengeDetailResponse
import app.challenge4.ChallengeLeaderboardResponse
import app.challenge4.JoinChallengeResponse
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLogger
import com.albelix.v2.event_loggers.AnalyticsEventLogger
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.ApiError
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ChallengeRepository() {

    /**
     * One logger per repository, obtained from the factory with a null argument; every logging
     * helper writes to it through self and flushes it after each single event.
     */
    private val logger: AnalyticsEventLogger = EventLoggerFactory.createLogger(null)


    // MARK : API Call
    suspend fun fetchChallengeDetail(
        userId: String,
        challengeId: String,
        challengeBradaLorId: String
    ): ChallengeDetailResponse {
        // withContext suspends the caller until the block finishes on the IO dispatcher and
        // returns the block's last expression, here the cast value, as the function's result.
        return withContext(Dispatchers.IO) {
            val coroutine = ChallengeBradalorCoroutine(
                userId,
                challengeId,
                challengeBradaLorId
            )
            coroutine as ChallengeDetailResponse

        }
    }

    /**
     * Anything thrown inside the IO block propagates out of withContext to the caller; the view
     * model helpers catch it and turn it into an error state.
     */
    suspend fun fetchLeaderboard(
        userId: String,
        challengeId: String,
    ): ChallengeLeaderboardResponse {
        return withContext(Dispatchers.IO) {
            FetchChallengeCoroutine(userId, challengeId) as ChallengeLeaderboardResponse
        }
    }

    /**
     * Join and leave both return JoinChallengeResponse, but the view model discards that value and
     * refreshes the challenge instead.
     */
    suspend fun joinChallenge(userId: String, challengeId: String): JoinChallengeResponse {
        return withContext(Dispatchers.IO) {
            JoinChallengeCoroutine(userId, challengeId) as JoinChallengeResponse
        }
    }

    suspend fun leaveChallenge(userId: String, challengeId: String): JoinChallengeResponse {
        return withContext(Dispatchers.IO) {
            LeaveChallengeCoroutine(userId, challengeId) as JoinChallengeResponse
        }
    }


    // MARK: - Logging
    companion object {
        @JvmStatic
        fun logDetailLoadFailure(
            self: ChallengeRepository,
            req: ApiRequest,
            error: ApiError,
            challengeId: String
        ) {
            val builder = LogBuilder()
            // addHeaderParam takes the value first and the header key second; every helper sets
            // these same two headers.
            builder.addHeaderParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
            builder.addHeaderParam(challengeId,"sourceId")

            // The flag is false in the failure helpers and true in the success helpers; only the
            // failure helpers then attach the API error.
            builder.setRequestMetaData(req, false)
            builder.setAPIError(error)

            builder.addBodyParam("details", mapOf("challengeId" to challengeId))
            val params = builder.build()

            // flush is reached through the EventLogger type, so the logger must also be an
            // EventLogger at runtime or the cast throws.
            self.logger.log(
                AnalyticsEvent.CHALLENGE_DETAIL_PAGE_LOAD_FAILURE.getValue(),
                params.headers, params.body, true
            )
            (self.logger as EventLogger).flush()
        }

        @JvmStatic
        fun logDetailLoadSuccess(
            self: ChallengeRepository,
            req: ApiRequest,
            challengeId: String,
            challengeDetail: ChallengeDetailResponse,
            challengeBradalorId: String?
        ) {
            val builder = LogBuilder()
            builder.addHeaderParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
            builder.addHeaderParam(challengeId,"sourceId")

            builder.setRequestMetaData(req, true)
            val details = mutableMapOf<String, Any>()
            details["challengeId"] = challengeId
            // The bradalor id is optional; the key is left out rather than logged as null.
            if (challengeBradalorId != null) details["challengeBradalorId"] = challengeBradalorId
            // hasJoined is added only when both the challenge and its hasJoined are non-null;
            // otherwise the details hold just the ids.
            challengeDetail.challenge?.hasJoined?.let { details["hasJoined"] = it }
            builder.addBodyParam("details", details)
            val params = builder.build()

            self.logger.log(
                AnalyticsEvent.CHALLENGE_DETAIL_PAGE_LOAD_SUCCESS.getValue(),
                params.headers, params.body, true
            )
            (self.logger as EventLogger).flush()
        }

        @JvmStatic
        fun logJoinSuccess(
            self: ChallengeRepository,
            req: ApiRequest,
            challengeId: String,
            response: JoinChallengeResponse
        ) {
            val builder = LogBuilder()
            builder.addHeaderParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
            builder.addHeaderParam(challengeId,"sourceId")

            builder.setRequestMetaData(req, true)

            val details = mutableMapOf<String, String>()
            details["challengeId"] = challengeId
            // The server's joinedAt is used when present; if it is null the device clock is
            // formatted as an ISO-8601 instant in UTC ending in Z, so both paths give a String for
            // the String-valued map.
            val joinedAt = response.joinedAt ?: Instant.now().atZone(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ISO_INSTANT)
            details["challengeJoinedAt"] = joinedAt

            builder.addBodyParam("details", details)
            val params = builder.build()

            self.logger.log(
                AnalyticsEvent.JOIN_CHALLENGE_SUCCESS.getValue(),
                params.headers, params.body, true
            )
            (self.logger as EventLogger).flush()
        }

        @JvmStatic
        fun logJoinFailure(
            self: ChallengeRepository,
            req: ApiRequest,
            error: ApiError,
            challengeId: String
        ) {
            val builder = LogBuilder()
            builder.addHeaderParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
            builder.addHeaderParam(challengeId,"sourceId")

            builder.setRequestMetaData(req, false)
            builder.setAPIError(error)

            builder.addBodyParam("details", mapOf("challengeId" to challengeId))

            val params = builder.build()

            self.logger.log(
                AnalyticsEvent.JOIN_CHALLENGE_FAILURE.getValue(),
                params.headers, params.body, true
            )
            (self.logger as EventLogger).flush()
        }


        // MARK: - Leave Logs
        @JvmStatic
        fun logLeaveSuccess(self: ChallengeRepository, req: ApiRequest, challengeId: String) {
            val builder = LogBuilder()
            builder.addHeaderParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
            builder.addHeaderParam(challengeId,"sourceId")

            builder.setRequestMetaData(req, true)

            // The leave time always comes from the device clock at logging time, in the same UTC
            // instant format as the join fallback.
            val leftAt =
                Instant.now().atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT)
            builder.addBodyParam(
                "details",
                mapOf("challengeId" to challengeId, "challengeLeftAt" to leftAt)
            )

            val params = builder.build()

            self.logger.log(
                AnalyticsEvent.LEAVE_CHALLENGE_SUCCESS.getValue(),
                params.headers, params.body, true
            )
            (self.logger as EventLogger).flush()
        }

        /**
         * Same shape as the other failure helpers; only the event name differs.
         */
        @JvmStatic
        fun logLeaveFailure(
            self: ChallengeRepository,
            req: ApiRequest,
            error: ApiError,
            challengeId: String
        ) {
            val builder = LogBuilder()
            builder.addHeaderParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
            builder.addHeaderParam(challengeId,"sourceId")

            builder.setRequestMetaData(req, false)
            builder.setAPIError(error)

            builder.addBodyParam("details", mapOf("challengeId" to challengeId))

            val params = builder.build()

            self.logger.log(
                AnalyticsEvent.LEAVE_CHALLENGE_FAILURE.getValue(),
                params.headers, params.body, true
            )
            (self.logger as EventLogger).flush()
        }
    }
}
