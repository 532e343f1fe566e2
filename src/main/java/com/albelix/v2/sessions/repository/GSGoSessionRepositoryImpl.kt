/*
 * Session repository backed by an HttpClient. It lists class sessions by fetching a connect token,
 * the site names and the sessions, then mapping the sessions to SessionModel. It also runs
 * schedule button actions and payment status checks on the IO dispatcher. The site lookup and the
 * session fetch both send the connect token as a Bearer header, and linked members are always an
 * empty success. The @JvmName members expose the same suspend calls under fixed JVM names, and a
 * private top-level function turns a schedule button's callback request into a suspending Result.
 */
package com.albelix.v2.sessions.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.identity.repository.ConnectTokenRepository
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import com.albelix.v2.sessions.model.GSGoSessionResponseModel
import com.albelix.v2.sessions.model.GSGoSiteInfo
import com.albelix.v2.sessions.model.MFLinkedMemberItem
import com.albelix.v2.sessions.model.SessionModel
import com.mfa.httpclient.HttpClient
import com.albelix.module.Module
import errors.ApiError
import errors.Unknown
import response.HttpFailure
import response.HttpSuccess
import app.auth2.ApiCallback
import app.network.DynamicPathRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * client sends the token, site and session requests, and module is passed on to
 * ConnectTokenRepository; schedule button requests go through DynamicPathRequest rather than
 * client.
 */
internal class GSGoSessionRepositoryImpl(
    private val client: HttpClient,
    private val module  : Module) : SessionRepository  {

    /**
     * scheduleId is accepted but only button and eventId reach ScheduleButtonActionBlock.
     */
    override suspend fun executeScheduleButtonAction(
        button: MFEventScheduleButtons,
        eventId: String,
        scheduleId: String
    ) = withContext(Dispatchers.IO) {
          // The caller stays suspended until the request's callback resumes
          // scheduleButtonActionBlock, and then gets its Result.
          scheduleButtonActionBlock(button,eventId)
        }

    /**
     * Runs on the IO dispatcher; the payload is handed straight to PaymentResultSubmitter.
     */
    override suspend fun fetchPaymentStatus(eventId: PaymentStatusRequestPayload) =
        withContext(Dispatchers.IO) {
           paymentResultSubmitter(eventId)
        }

    /**
     * Wraps every failure in a Result; a site lookup failure never fails the call, but a sessions
     * failure does.
     */
    override suspend fun fetchClassSessions(params: Map<String, Any>,token:String) = kotlin.runCatching  {
        // The connect token fetched here authorises both requests below; if fetching it throws,
        // the block ends as a failed Result.
        val connectToken = ConnectTokenRepository(client,module).getConnectToken()
        // Sites are fetched in full first, so every session mapped below can look up its site name
        // in this map.
        val sites = fetchSiteNames(connectToken)
        // Only entries whose typeInd is exactly "class" are kept; other types are dropped before
        // mapping.
        val list = fetchSessions(connectToken,params).filter { it.typeInd=="class" }.map {
            // The id joins the session id and its date, so a session repeating on several days
            // yields distinct ids.
            SessionModel(
                id = it.id + it.date,
                startTime = it.startTimeToShow,
                endTime = it.endTimeToShow,
                duration = it.durationToShow,
                title = it.name,
                location = it.locations.firstOrNull()?.locationNameToDisplay ?: "",
                secondaryName = null,
                site = sites[it.siteId ?: ""] ?: "",
                activityGroup = it.activityGroupDescription,
                level = null,
                trainer = null,
                status = it.status,
                message = it.webComments,
                details = "",
                date = it.getDate(),
                imageUrl = it.imageUrlAsURL(),
                slotReference = it.slotReference,
                statusStyle = null
            )
        }
        (list)
    }.recoverCatching {
        // Anything that is not an API error is reported as Unknown
        throw (it as? ApiError) ?: Unknown(null)
    }

    /**
     * Returns an empty successful list whatever params hold.
     */
    override suspend fun fetchLinkedMembers(params: Map<String, Any>) =
        Result.success(listOf<MFLinkedMemberItem>())

    /**
     * Sends params with JSON headers and the Bearer token, and returns the response array as a
     * list. Unlike fetchSiteNames, a failure here throws, which fetchClassSessions turns into a
     * failed Result.
     */
    suspend fun fetchSessions(token: String,params: Map<String, Any>): List<GSGoSessionResponseModel> {
        val request = AvailableSessionsRequest(
            _headers = mapOf(
                "Content-Type" to "application/json",
                "Authorization" to "Bearer " + token,
                "Accept" to "application/json"
            ),
            _params = params
        )
        // A successful response with no body gives an empty list; a failure with no error is
        // thrown as Unknown.
        return when(val result = client.fire(request, Array<GSGoSessionResponseModel>::class.java)) {
            is HttpSuccess -> result.value?.toList() ?: listOf()
            is HttpFailure -> throw result.error ?: Unknown(null)
        }
    }
    /**
     * Maps site id to site name; a failed request yields an empty map, so session site names fall
     * back to "".
     */
    suspend fun fetchSiteNames(token: String): Map<String, String> {
        // Only the Authorization and Accept headers are sent, and the site list takes no params.
        val request = SitesRequest(
            headers = mapOf(
                "Authorization" to "Bearer $token",
                "Accept" to "application/json"
            )
        )

        // Duplicate site ids keep the last name, as associate overwrites earlier entries.
        return when (val result = client.fire(request, Array<GSGoSiteInfo>::class.java)) {
            is HttpSuccess -> {
                (result.value ?: emptyArray()).associate { it.id to it.name }
            }
            is HttpFailure -> emptyMap()
        }
    }


    // The calls above under their compiled (Result-mangled) JVM names, which the decompiled
    // Legacy* continuation classes of this package resume.
    @JvmName("executeScheduleButtonAction_BWLJW6A")
    suspend fun executeScheduleButtonActionResumed(button: MFEventScheduleButtons, eventId: String, scheduleId: String) =
        executeScheduleButtonAction(button, eventId, scheduleId)

    /**
     * This is the same call as fetchClassSessions, reachable from Java under the JVM name set
     * here; it returns the Result unchanged.
     */
    @JvmName("fetchClassSessions_0E7RQCE")
    suspend fun fetchClassSessionsResumed(params: Map<String, Any>, token: String) = fetchClassSessions(params, token)

    /**
     * This is the same call as fetchPaymentStatus, under its own fixed JVM name.
     */
    @JvmName("fetchPaymentStatus_gIAlu_s")
    suspend fun fetchPaymentStatusResumed(eventId: PaymentStatusRequestPayload) = fetchPaymentStatus(eventId)

    /**
     * The fetchClassSessions overload that returns the sessions unwrapped (a failure is thrown),
     * token first; LegacyFetchSessionsContinuation resumes it.
     */
    @JvmName("fetchClassSessions")
    suspend fun fetchClassSessionsUnwrapped(token: String, params: Map<String, Any>) =
        fetchClassSessions(params, token).getOrThrow()
}

/**
 * Runs a schedule button's request (its own url, method and body) with the event id as the
 * "eventId" param; resolves with Unit, or fails with the error's description.
 */
private suspend fun scheduleButtonActionBlock(button: MFEventScheduleButtons, eventId: String?): Result<Unit> = runCatching {
    // runCatching turns the resumeWithException from onError into a failed Result; cancelling the
    // coroutine also ends up as a failure.
    suspendCancellableCoroutine<Unit> { continuation ->
        val request = DynamicPathRequest(button.url, button.method, button.bodyString, object : ApiCallback {
            override fun onSuccess(request: app.auth2.ApiRequest, result: Any?) {
                // Success ignores the response value; callers learn only that the action
                // completed.
                continuation.resume(Unit)
            }

            override fun onError(request: app.auth2.ApiRequest, error: request.ApiError) {
                // Only the error's description is kept, as the exception message; nothing else
                // from the ApiError is passed on.
                continuation.resumeWithException(Exception(error.description))
            }
        })
        // A null eventId adds no param. Params must be attached before execute on the next line
        // sends the request.
        eventId?.let { request.addParam("eventId", it) }
        request.execute()
    }
}
