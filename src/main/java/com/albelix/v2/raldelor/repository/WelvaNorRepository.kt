package com.albelix.v2.raldelor.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import com.albelix.v2.utility.LoadState
import app.config.AppConfig
import welvanor.events.BookingAction
import welvanor.events.WelvaNorEventLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.network.DynamicPathRequest
import login.EmailOtpRequest
import request.ApiError
import responses.DynamicPathResponse
import app.trial.WelvaNorCreateLeadRequest
import app.trial.WelvaNorDetailNavArgs
import app.trial.WelvaNorServiceItem

/**
 * Wraps each backend call in a suspend function that runs on the IO dispatcher and returns a
 * LoadState or Result instead of throwing.
 */
class WelvaNorRepository(private val module: Module) {

    fun getModule(): Module = module

    /**
     * The path uses the module held by this repository; the moduleId argument is not read.
     */
    suspend fun fetchWelvaNorConfig(moduleId: String): LoadState<WelvaNorConfig> =
        withContext(Dispatchers.IO) {
            App2APIRequest(
                method = Method.GET,
                endpoint = "${App2Table.TRIAL_OFFERS}/${module.moduleID}",
                dynamicPathModel = "",
                queryParams = null,
                item = null,
                model = WelvaNorConfig::class.java
            ).fetch<WelvaNorConfig>()
        }

    suspend fun fetchWelvaNorServices(moduleId: String): LoadState<List<WelvaNorServiceItem>> =
        withContext(Dispatchers.IO) {
            // Both query entries are always sent; the type constant restricts results to service
            // items.
            val query = buildMap {
                put("moduleId", moduleId)
                put("type", WelvaNorBookingConstants.TYPE_SERVICE)
            }
            // The empty array passed as item, together with the array model class, makes the body
            // decode as an array, which is then turned into a list.
            App2APIRequest(
                method = Method.GET,
                endpoint = App2Table.SERVICE_DETAILS_BY_NAME,
                dynamicPathModel = "",
                queryParams = query,
                item = arrayOf<WelvaNorServiceItem>(),
                model = Array<WelvaNorServiceItem>::class.java
            ).fetch<Array<WelvaNorServiceItem>>().map { it.toList() }
        }

    /**
     * The date string is passed through unchanged, so its format must match what the sessions
     * endpoint expects.
     */
    suspend fun fetchWelvaNorSlots(service: WelvaNorServiceItem, date: String): LoadState<List<WelvaNorSlot>> =
        withContext(Dispatchers.IO) {
            App2APIRequest(
                method = Method.GET,
                endpoint = App2Table.SESSIONS,
                dynamicPathModel = "",
                queryParams = mapOf("date" to date, "serviceId" to service.id),
                item = arrayOf<WelvaNorSlot>(),
                model = Array<WelvaNorSlot>::class.java
            ).fetch<Array<WelvaNorSlot>>().map { it.toList() }
        }

    suspend fun fetchWelvaNorDetail(args: WelvaNorDetailNavArgs): LoadState<WelvaNorServiceDetailResponse> =
        withContext(Dispatchers.IO) {
            App2APIRequest(
                method = Method.GET,
                endpoint = "${App2Table.SERVICE_DETAILS}/${args.serviceId}",
                dynamicPathModel = "",
                queryParams = mapOf("moduleId" to args.moduleId),
                item = null,
                model = WelvaNorServiceDetailResponse::class.java
            ).fetch<WelvaNorServiceDetailResponse>()
        }

    /**
     * logDetails is accepted but never read here; only the payload is posted.
     */
    suspend fun createWelvaNorLead(
        payload: WelvaNorCreateLeadRequest,
        logDetails: Map<String, Any?>,
        moduleId: String
    ): LoadState<WelvaNorCreateLeadResponse> =
        withContext(Dispatchers.IO) {
            App2APIRequest(
                method = Method.POST,
                endpoint = "${App2Table.TRIAL_OFFERS}/$moduleId/leads",
                dynamicPathModel = "",
                queryParams = null,
                item = payload,
                model = WelvaNorCreateLeadResponse::class.java
            ).fetch<WelvaNorCreateLeadResponse>()
        }

    /**
     * Returns normally whether the OTP request succeeds or fails, so callers cannot tell the two
     * outcomes apart from this call.
     */
    suspend fun sendWelvaNorLeadContinueOtp(
        email: String,
        logDetails: Map<String, Any?>
    ) {
        withContext(Dispatchers.IO) {
            // Bridges the callback API into a coroutine; the isActive checks below stop a resume
            // after cancellation.
            suspendCancellableCoroutine<Unit> { continuation ->
                EmailOtpRequest(
                    email = email,
                    checkEmailForDuplicate = false,
                    callback = object : EmailOtpRequest.EmailOtpListener {
                        override fun onSuccess() {
                            // The analytics event is logged only on success, before the caller
                            // resumes.
                            MetaAnalytics.logEvent(
                                eventName = AnalyticsConstants.STRING_OTP_REQUEST,
                                logDetails = logDetails
                            )
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }

                        override fun onError(apiError: ApiError) {
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                ).execute()
            }
        }
    }

    /**
     * Unlike the OTP call, errors come back as Result.failure so the caller can react to them.
     */
    suspend fun executeScheduleButtonAction(
        button: MFEventScheduleButtons,
        logDetails: Map<String, Any?>,
        action: BookingAction
    ): Result<DynamicPathResponse> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Result<DynamicPathResponse>> { continuation ->
            lateinit var request: DynamicPathRequest
            request = DynamicPathRequest(
                method = Method.POST,
                path = button.requestPath,
                userID = AppConfig.getInstance().userIdentifier,
                model = button.responseModel,
                itemType = null,
                callback = object : NetworkCallback<DynamicPathResponse> {
                    override fun onSuccess(t: DynamicPathResponse) {
                        logSuccess(t, logDetails, action)
                        if (continuation.isActive) {
                            continuation.resume(Result.success(t))
                        }
                    }

                    override fun onError(apiError: ApiError?) {
                        // A null error is replaced so that logging and Result.failure always have
                        // a non-null value.
                        val safeError = apiError ?: ApiError(message = "Dynamic request failed")
                        logFailure(request, logDetails, action, safeError)
                        if (continuation.isActive) {
                            // The cast relies on ApiError being a Throwable; if it is not, this
                            // throws inside the callback.
                            continuation.resume(Result.failure(safeError as Throwable))
                        }
                    }
                }
            )
            request.execute()
        }
    }

    /**
     * Routes the failure to the logger that matches the booking action; the exhaustive when must
     * gain a branch if BookingAction does.
     */
    private fun logFailure(
        request: DynamicPathRequest,
        logDetails: Map<String, Any?>,
        action: BookingAction,
        apiError: ApiError
    ) {
        val userId = resolveUserIdentifier()
        when (action) {
            BookingAction.BOOK -> WelvaNorEventLogger.logBookingFailure(
                request,
                module,
                logDetails,
                apiError,
                userId
            )
            BookingAction.CANCEL -> WelvaNorEventLogger.logCancelFailure(
                request,
                module,
                logDetails,
                apiError,
                userId
            )
        }
    }

    /**
     * Same action-based routing as logFailure, for successful responses.
     */
    private fun logSuccess(
        response: DynamicPathResponse,
        logDetails: Map<String, Any?>,
        action: BookingAction
    ) {
        val userId = resolveUserIdentifier()
        when (action) {
            BookingAction.BOOK -> WelvaNorEventLogger.logBookingSuccess(
                response,
                module,
                logDetails,
                userId
            )
            BookingAction.CANCEL -> WelvaNorEventLogger.logCancelSuccess(
                response,
                module,
                logDetails,
                userId
            )
        }
    }

    companion object {
        // Prefers the signed-in user's e-mail and falls back to the user name; blank values are skipped.
        fun resolveUserIdentifier(): String? {
            return AppConfig.getInstance().mfUser?.email?.takeIf { it.isNotBlank() }
                ?: AppConfig.getInstance().mfUser?.userName?.takeIf { it.isNotBlank() }
        }
    }
}
