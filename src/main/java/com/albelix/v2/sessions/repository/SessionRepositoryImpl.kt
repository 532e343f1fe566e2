/*
 * Wraps callback-based API requests as suspend functions that return Result values, covering class
 * sessions, linked members, schedule-button actions and payment status. Each call switches to
 * Dispatchers.IO and builds its request with a callback that resumes the suspended coroutine.
 * runCatching then turns an error callback's exception into a failure. addRequestData shapes the
 * shared "data" body from filters, the module id and an optional selected user. A successful
 * session fetch refreshes scheduleItemsById before each item is mapped to a SessionModel.
 */
package com.albelix.v2.sessions.repository

import app.auth2.ApiCallback
import com.albelix.module.Module
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.myfitapplib.App
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import com.albelix.v2.sessions.model.MFLinkedMemberItem
import com.albelix.v2.sessions.model.SessionModel
import com.albelix.v2.utility.DurationFormatter
import com.albelix.v2.utility.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.network.AbstractApiRequest
import app.network.EventsRequest
import app.network.DynamicPathRequest
import app.network.TransactionRequest
import org.json.JSONObject
import request.ApiError
import app.sessions.status.mapV2SessionBadges
import java.net.URL
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Data-layer implementation of [SessionRepository].
 *
 * Per-item mapping lives in [mapToSessionModel].
 */
class SessionRepositoryImpl(
    private val module: Module?,
) : SessionRepository {

    /** Schedule items keyed by event id, used to resolve payment status lookups. */
    val scheduleItemsById = LinkedHashMap<String, MFScheduleItem>()

    /**
     * Gives code holding a repository access to its private module and to the private mapping
     * function, without widening their visibility.
     */
    companion object {
        fun getModule(repository: SessionRepositoryImpl): Module? = repository.module

        fun getScheduleItemsById(repository: SessionRepositoryImpl): LinkedHashMap<String, MFScheduleItem> = repository.scheduleItemsById

        fun mapToSessionModel(repository: SessionRepositoryImpl, item: MFScheduleItem): SessionModel = repository.mapToSessionModel(item)
    }

    /**
     * Maps an MFScheduleItem to a UI-facing SessionModel.
     *
     * The mapping picks the first category name and formats times in the
     * time zone of the item's site.
     */
    private fun mapToSessionModel(item: MFScheduleItem): SessionModel {
        // context!! throws if App.instance is null; after that check the local is smart-cast, so
        // later uses need no further assertion.
        val context = App.instance

        // Computed once and reused for the status, statusStyle, sessionStatus and
        // sessionStatusStyle fields.
        val badges = item.mapV2SessionBadges()
        // Missing values fall back as follows: empty strings for id, title, location, site and
        // activityGroup, and 0 minutes for duration. date falls back to the current time. imageUrl
        // is null when the URL is absent or URL() throws.
        return SessionModel(
            id = item.id ?: "",
            startTime = TimeFormatter.format(context!!, item.startTime, item.site?.timeZone),
            endTime = TimeFormatter.format(context, item.endTime, item.site?.timeZone),
            duration = DurationFormatter.formatMinutes(context, item.duration ?: 0),
            title = item.title ?: "",
            location = item.subSite?.name ?: "",
            secondaryName = item.secondaryName,
            site = item.site?.name ?: "",
            activityGroup = item.categories.firstOrNull()?.name ?: "",
            level = item.levels?.name,
            trainer = item.leader?.name,
            status = badges.status,
            message = item.userStatusMsg,
            date = item.startTime ?: Date(),
            imageUrl = try { item.imageURL?.let { URL(it) } } catch (_: Exception) { null },
            slotReference = item.timeSlotId,
            details = item.description,
            statusStyle = badges.statusStyle,
            sessionStatus = badges.sessionStatus,
            sessionStatusStyle = badges.sessionStatusStyle,
            scheduleButtons = item.scheduleButtons,
            isShowAddToCal = item.isShowAddToCal,
            isShowShare = item.isShowShare,
            isShowFavourite = item.isShowFavourite,
            programId = item.programId,
            priceText = item.formattedPriceText,
        )
    }

    /**
     * Add optional filter / module / selectedUserId fields to the request
     * body.
     */
    fun addRequestData(
        request: AbstractApiRequest,
        params: Map<String, Any>,
        selectedUserId: String?,
    ) {
        try {
            // Built even when params is empty, but used only when there is at least one entry.
            val filters = JSONObject(params)
            val data = JSONObject()
            if (params.isNotEmpty()) {
                data.put("filters", filters)
                // An EventsRequest also receives the filters on extraParams, in addition to the
                // data body.
                if (request is EventsRequest) {
                    request.extraParams = filters
                }
            }
            // toLong() throws on a non-numeric id. The catch below then swallows it, and no data
            // is added to the request.
            module?.id?.let { data.put("moduleId", it.toLong()) }
            if (!selectedUserId.isNullOrBlank()) {
                data.put("selectedUserId", selectedUserId)
            }
            // Example: empty params, a null module id and a blank selectedUserId leave data empty,
            // so no "data" param is added at all.
            if (data.length() > 0) {
                request.addParam("data", data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Suspends until the button's request calls back. An error callback becomes an Exception
     * carrying the error description, and runCatching returns it as a failed Result.
     */
    override suspend fun executeScheduleButtonAction(
        button: MFEventScheduleButtons,
        eventId: String?,
        selectedUserId: String?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            suspendCancellableCoroutine<Unit> { continuation ->
                val request = DynamicPathRequest(button.url, button.method, button.bodyString, object : ApiCallback {
                    override fun onSuccess(request: app.auth2.ApiRequest, result: Any?) {
                        continuation.resume(Unit)
                    }

                    override fun onError(request: app.auth2.ApiRequest, error: ApiError) {
                        continuation.resumeWithException(Exception(error.description))
                    }
                })
                val params = HashMap<String, Any>()
                // eventId goes into the filters, not the top level. For eventId "42" and
                // selectedUserId "u1" the body becomes data = {filters:{eventId:"42"}, moduleId:…,
                // selectedUserId:"u1"}.
                eventId?.let { params["eventId"] = it }
                addRequestData(request, params, selectedUserId)
                request.execute()
            }
        }
    }

    override suspend fun fetchClassSessions(
        params: Map<String, Any>,
        selectedUserId: String?,
    ): Result<List<SessionModel>> = withContext(Dispatchers.IO) {
        runCatching {
            suspendCancellableCoroutine<List<SessionModel>> { continuation ->
                val request = EventsRequest(object : ApiCallback {
                    override fun onSuccess(request: app.auth2.ApiRequest, result: Any?) {
                        val items = (request as EventsRequest).scheduleItems
                        // The map is rebuilt on every successful fetch. Items without an id are
                        // left out of the map but still mapped into the returned list. With
                        // duplicate ids, the later item wins in the map while both appear in the
                        // list.
                        scheduleItemsById.clear()
                        items.forEach { item -> item.id?.let { scheduleItemsById[it] = item } }
                        continuation.resume(items.map { mapToSessionModel(it) })
                    }

                    override fun onError(request: app.auth2.ApiRequest, error: ApiError) {
                        continuation.resumeWithException(Exception(error.description))
                    }
                })
                addRequestData(request, params, selectedUserId)
                request.execute()
            }
        }
    }

    override suspend fun fetchLinkedMembers(
        params: Map<String, Any>,
    ): Result<List<MFLinkedMemberItem>> = withContext(Dispatchers.IO) {
        runCatching {
            suspendCancellableCoroutine<List<MFLinkedMemberItem>> { continuation ->
                val request = LinkedMembersRequest(object : ApiCallback {
                    override fun onSuccess(request: app.auth2.ApiRequest, result: Any?) {
                        // Resumes with the request's own members list rather than a copy made
                        // here.
                        continuation.resume((request as LinkedMembersRequest).members)
                    }

                    override fun onError(request: app.auth2.ApiRequest, error: ApiError) {
                        continuation.resumeWithException(Exception(error.description))
                    }
                })
                // userId is read from params and also stays among the filters, because the same
                // params go to addRequestData. No selected user is passed, so that field is never
                // added.
                request.userId = params["userId"]?.toString()
                addRequestData(request, params, null)
                request.execute()
            }
        }
    }

    override suspend fun fetchPaymentStatus(
        payload: PaymentStatusRequestPayload,
    ): Result<PaymentStatusOutcome> = withContext(Dispatchers.IO) {
        runCatching {
            val item = scheduleItemsById[payload.eventId]
            suspendCancellableCoroutine<PaymentStatusOutcome> { continuation ->
                val request = TransactionRequest(object : ApiCallback {
                    override fun onSuccess(request: app.auth2.ApiRequest, result: Any?) {
                        val status = (request as TransactionRequest).paymentStatus
                        // reload falls back to false when either the status or its reload flag is
                        // null.
                        continuation.resume(PaymentStatusOutcome(status?.title, status?.message, status?.reload ?: false, status?.applink))
                    }

                    override fun onError(request: app.auth2.ApiRequest, error: ApiError) {
                        continuation.resumeWithException(Exception(error.description))
                    }
                })
                val paymentResult = JSONObject()
                // Null or blank payload fields are left out entirely. Example: expression "x" with
                // type "" gives result = {expression:"x"}.
                payload.expression?.ifBlank { null }?.let { paymentResult.put("expression", it) }
                payload.type?.ifBlank { null }?.let { paymentResult.put("type", it) }
                val data = JSONObject()
                payload.url?.ifBlank { null }?.let { data.put("url", it) }
                payload.ssoTemplate?.ifBlank { null }?.let { data.put("ssoTemplate", it) }
                payload.paymentMeta?.takeIf { it.isNotBlank() }?.let { data.put("paymentMeta", it) }
                data.put("eventId", payload.eventId)
                data.put("result", paymentResult)
                // The body is assigned directly instead of through addRequestData, so it carries
                // no filters, moduleId or selectedUserId.
                request.params = data
                request.execute()
                continuation.invokeOnCancellation { }
            }
        }
    }

    // The calls above under their compiled (Result-mangled) JVM names, which the decompiled
    // continuation classes of this package resume.
    @JvmName("executeScheduleButtonAction_BWLJW6A")
    suspend fun executeScheduleButtonActionResumed(button: MFEventScheduleButtons, eventId: String?, selectedUserId: String?) =
        executeScheduleButtonAction(button, eventId, selectedUserId)

    @JvmName("fetchClassSessions_0E7RQCE")
    suspend fun fetchClassSessionsResumed(params: Map<String, Any>, selectedUserId: String?) =
        fetchClassSessions(params, selectedUserId)

    @JvmName("fetchLinkedMembers_gIAlu_s")
    suspend fun fetchLinkedMembersResumed(params: Map<String, Any>) = fetchLinkedMembers(params)

    /**
     * Shares its JvmName with the linked-members wrapper, but the two JVM signatures stay distinct
     * because the parameter types differ.
     */
    @JvmName("fetchPaymentStatus_gIAlu_s")
    suspend fun fetchPaymentStatusResumed(payload: PaymentStatusRequestPayload) = fetchPaymentStatus(payload)
}
