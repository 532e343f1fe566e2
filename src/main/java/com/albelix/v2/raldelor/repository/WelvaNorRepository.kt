package com.albelix.v2.raldelor.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import com.albelix.v2.utility.ApiState
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.Success
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.raldelor.CreateWelvaNorLeadRequest
import app.raldelor.ServiceSlotDetailsRequest
import app.raldelor.ServiceSlotsRequest
import app.raldelor.ServicesRequest
import app.raldelor.WelvaNorConfigRequest
import welvanor.events.BookingAction
import welvanor.events.WelvaNorEventLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.network.DynamicPathRequest
import login.EmailOtpRequest
import request.ApiError
import app.trial.WelvaNorConfig
import app.trial.WelvaNorCreateLeadRequest
import app.trial.WelvaNorCreateLeadResponse
import app.trial.WelvaNorDetailNavArgs
import app.trial.WelvaNorDetailResponse
import app.trial.WelvaNorServicesResponse
import app.trial.WelvaNorServiceItem
import app.trial.WelvaNorSlotsResponse

/**
 * Wraps each backend call in a suspend function that runs on the IO dispatcher and returns the
 * parsed response, or throws the request's error.
 */
class WelvaNorRepository(private val module: Module?) {

    fun getModule(): Module? = module

    /** Fetches the Trial Offers config with the given id. */
    suspend fun fetchWelvaNorConfig(configId: String): WelvaNorConfig =
        withContext(Dispatchers.IO) {
            await<WelvaNorConfig> { WelvaNorConfigRequest(module, configId, it) }
        }

    /** The config as a load state: Success with the config, or Failure with the error. */
    suspend fun getWelvaNorConfig(configId: String): ApiState<WelvaNorConfig> =
        runCatching { fetchWelvaNorConfig(configId) }.fold({ Success(it) }, { Failure(it) })

    /** Lists the trial-offer services; a null or blank name lists them all. */
    suspend fun fetchWelvaNorServices(serviceName: String?): WelvaNorServicesResponse =
        withContext(Dispatchers.IO) {
            await<WelvaNorServicesResponse> { ServicesRequest(module, serviceName, it) }
        }

    /**
     * The date string is passed through unchanged, so its format must match what the slots
     * endpoint expects.
     */
    suspend fun fetchWelvaNorSlots(service: WelvaNorServiceItem, date: String): WelvaNorSlotsResponse =
        withContext(Dispatchers.IO) {
            await<WelvaNorSlotsResponse> {
                ServiceSlotsRequest(module, service.serviceId ?: "", service.serviceType ?: "", date, it)
            }
        }

    suspend fun fetchWelvaNorDetail(args: WelvaNorDetailNavArgs): WelvaNorDetailResponse =
        withContext(Dispatchers.IO) {
            await<WelvaNorDetailResponse> { ServiceSlotDetailsRequest(module, args.id, args.serviceType, it) }
        }

    /**
     * Creates the lead; the lead callback logs the outcome with the event details and email.
     */
    suspend fun createWelvaNorLead(
        request: WelvaNorCreateLeadRequest,
        eventDetails: Map<String, Any?>,
        email: String
    ): WelvaNorCreateLeadResponse =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Any?> { continuation ->
                CreateWelvaNorLeadRequest(
                    module,
                    request,
                    LeadRequestCallback(continuation, this@WelvaNorRepository, eventDetails, email)
                ).execute()
            } as WelvaNorCreateLeadResponse
        }

    /** Creates the lead and gives its id as a load state: Success with the id, or Failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun createLead(request: WelvaNorCreateLeadRequest, eventDetails: Map<*, *>): ApiState<String> =
        runCatching {
            createWelvaNorLead(request, eventDetails as Map<String, Any?>, request.leadCustomerData.email).result?.id
                ?: throw IllegalStateException("Lead create response missing result.id")
        }.fold({ Success(it) }, { Failure(it) })

    /**
     * Sends the e-mail OTP that continues an existing lead; the lead callback logs the outcome,
     * and a failed request throws its error.
     */
    suspend fun sendWelvaNorLeadContinueOtp(
        email: String,
        eventDetails: Map<String, Any?>
    ) {
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Any?> { continuation ->
                EmailOtpRequest(
                    email,
                    false,
                    LeadRequestCallback(this@WelvaNorRepository, eventDetails, email, continuation)
                ).execute()
            }
        }
    }

    /**
     * Unlike the OTP call, errors come back as Result.failure so the caller can react to them.
     */
    @JvmName("executeScheduleButtonAction_BWLJW6A")
    suspend fun executeScheduleButtonAction(
        button: MFEventScheduleButtons,
        logDetails: Map<String, Any?>,
        action: BookingAction
    ): Result<DynamicPathRequest> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Result<DynamicPathRequest>> { continuation ->
            val request = DynamicPathRequest(
                button.url,
                button.method,
                button.bodyString,
                object : ApiCallback {
                    override fun onSuccess(request: ApiRequest, result: Any?) {
                        val t = request as DynamicPathRequest
                        logSuccess(t, logDetails, action)
                        if (continuation.isActive) {
                            continuation.resume(Result.success(t))
                        }
                    }

                    override fun onError(request: ApiRequest, apiError: ApiError?) {
                        // A null error is replaced so that logging and Result.failure always have
                        // a non-null value.
                        val safeError = apiError ?: ApiError().apply { description = "Dynamic request failed" }
                        logFailure(request as DynamicPathRequest, logDetails, action, safeError)
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(safeError))
                        }
                    }
                }
            )
            request.execute()
        }
    }

    /** Runs the request made by [create] with a callback that resumes this coroutine. */
    private suspend fun <T> await(create: (ApiCallback) -> ApiRequest): T =
        suspendCancellableCoroutine { continuation -> create(ResultCallback(continuation)).execute() }

    /** Resumes with the parsed response, or with the request's error. */
    private class ResultCallback<T>(private val continuation: CancellableContinuation<T>) : ApiCallback {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(request: ApiRequest, result: Any?) {
            if (continuation.isActive) continuation.resume(result as T)
        }

        override fun onError(request: ApiRequest, error: ApiError?) {
            if (continuation.isActive) continuation.resumeWithException(error ?: ApiError())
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
        response: DynamicPathRequest,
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
