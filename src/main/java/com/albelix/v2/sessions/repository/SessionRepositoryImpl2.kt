package com.albelix.v2.sessions.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.identity.repository.ConnectTokenRepository
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import com.albelix.v2.sessions.model.GSGoSessionResponseModel
import com.albelix.v2.sessions.model.GSGoSiteInfo
import com.albelix.v2.sessions.model.SessionModel
import com.mfa.httpclient.HttpClient
import com.albelix.module.Module
import errors.ApiError
import errors.Unknown
import response.HttpFailure
import response.HttpSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionRepositoryImpl2(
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
          ScheduleButtonActionBlock(button,eventId)
        }

    /**
     * Runs on the IO dispatcher; the payload is handed straight to PaymentResultSubmitter.
     */
    override suspend fun fetchPaymentStatus(eventId: PaymentStatusRequestPayload) =
        withContext(Dispatchers.IO) {
           PaymentResultSubmitter(eventId)
        }

    /**
     * Wraps every failure in a Result; a site lookup failure never fails the call, but a sessions
     * failure does.
     */
    override suspend fun fetchClassSessions(params: Map<String, Any>,token:String) = kotlin.runCatching  {
        val connectToken = ConnectTokenRepository(client,module).getConnectToken()
        val sites = fetchSiteNames(connectToken)
        // Only entries whose typeInd is exactly "class" are kept; other types are dropped before
        // mapping.
        val list = fetchSessions(connectToken,params).filter { it.typeInd=="class" }.map {
            // The id joins the session id and its date, so a session repeating on several days
            // yields distinct ids.
            SessionModel(
                id = it.id + it.date,
                startTimeToShow = it.startTimeToShow,
                endTimeToShow = it.endTimeToShow,
                durationToShow = it.durationToShow,
                name = it.name,
                locations = it.locations.firstOrNull()?.locationNameToDisplay ?: "",
                address = null,
                siteName = sites[it.siteId ?: ""] ?: "",
                activityGroupDescription = it.activityGroupDescription,
                trainerNames = null,
                locationNameToDisplay = null,
                status = it.status,
                description = "",
                date = it.parsedDate,
                imageUrl = it.imageUrlAsURL(),
                slotReference = it.slotReference,
                webComment = it.webComments,
                gsGoSiteId = null
            )
        }
        (list)
    }.recoverCatching {
        // Anything that is not an API error is reported as Unknown
        throw (it as? ApiError) ?: Unknown(null)
    }

    override suspend fun fetchLinkedMembers(params: Map<String, Any>) =
        Result.success(listOf<SessionModel>())

    suspend fun fetchSessions(token: String,params: Map<String, Any>): List<GSGoSessionResponseModel> {
        val request = AvailableSessionsRequest(
            headers = mapOf(
                "Content-Type" to "application/json",
                "Authorization" to "Bearer " + token,
                "Accept" to "application/json"
            ),
            body = params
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

}
