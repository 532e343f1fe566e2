/*
 * Sends trial-offer analytics events for the service list, slot list, detail, booking, cancel,
 * lead create and lead continue steps. Each public method ties one outcome to a fixed
 * AnalyticsEvent and forwards to logEvent. Success methods go through logSuccessEvent, which
 * passes no error and attaches request metadata. Failure methods call logEvent directly with the
 * caller's error and without request metadata. logEvent builds headers and body with LogBuilder
 * and sends them through a logger created for the given module, and the object keeps no state
 * between calls.
 */
package welvanor.events

import app.auth2.ApiRequest
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import request.ApiError

/**
 * Holds no fields, so calls share nothing apart from what the factory and logger do.
 */
object WelvaNorEventLogger {

    /**
     * Central path for every event: it builds one LogBuilder per call and uses the event's value
     * as the logged name.
     */
    private fun logEvent(
        module: Module?,
        event: AnalyticsEvent,
        username: String?,
        details: Map<String, Any?>?,
        error: ApiError?,
        request: ApiRequest,
        withRequestMetaData: Boolean,
    ) {
        // A logger is created on every call from the possibly null module; no logger is cached
        // here.
        val logger = EventLoggerFactory.createLogger(module)
        val result = LogBuilder().apply {
            // The source type header is the same NATURAL value for every event; the argument order
            // is the value first, then the key.
            addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
            // Username is passed through as given, including null.
            addHeaderParam(username, "username")
            // addBodyParam is skipped when details is null, which the service list methods always
            // pass.
            details?.let { addBodyParam("details", it) }
            // The flag comes from the caller: logSuccessEvent sets it to true and every failure
            // method sets it to false.
            setRequestMetaData(request, withRequestMetaData)
            // On the success path the error is always null.
            setAPIError(error)
        }.build()

        // Headers and body are taken from the single built result, so both reflect every builder
        // call above.
        logger.log(
            event.value,
            result.headers,
            result.body,
            true,
        )
    }

    /**
     * Fixes error to null and request metadata to on, so a success method only chooses the event
     * and the details.
     */
    private fun logSuccessEvent(
        request: ApiRequest,
        event: AnalyticsEvent,
        module: Module?,
        details: Map<String, Any?>?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = event,
            username = username,
            details = details,
            error = null,
            request = request,
            withRequestMetaData = true,
        )
    }

    /**
     * The failure methods for detail, cancel, lead and slot list follow this same shape and differ
     * only in the event constant. The error may be null and is forwarded unchanged.
     */
    fun logBookingFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_BOOKING_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    /**
     * The success methods for detail, cancel, lead and slot list follow this same shape and differ
     * only in the event constant.
     */
    fun logBookingSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_BOOKING_SUCCESS,
            module = module,
            details = details,
            username = username,
        )
    }

    fun logCancelFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_CANCEL_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    fun logCancelSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_CANCEL_SUCCESS,
            module = module,
            details = details,
            username = username,
        )
    }

    fun logDetailFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_DETAIL_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    fun logDetailSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_DETAIL_SUCCESS,
            module = module,
            details = details,
            username = username,
        )
    }

    fun logLeadContinueFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_LEAD_CONTINUE_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    fun logLeadContinueSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_LEAD_CONTINUE_SUCCESS,
            module = module,
            details = details,
            username = username,
        )
    }

    fun logLeadCreateFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_LEAD_CREATE_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    fun logLeadCreateSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_LEAD_CREATE_SUCCESS,
            module = module,
            details = details,
            username = username,
        )
    }

    /**
     * Takes no details parameter, so this event carries only the headers, the error and the
     * request handling from logEvent.
     */
    fun logServiceListFailure(
        request: ApiRequest,
        module: Module?,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_SERVICE_LIST_FAILURE,
            username = username,
            details = null,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    /**
     * Also sends no details; apart from that it goes through the same success path as the other
     * success methods.
     */
    fun logServiceListSuccess(
        request: ApiRequest,
        module: Module?,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_SERVICE_LIST_SUCCESS,
            module = module,
            details = null,
            username = username,
        )
    }

    /**
     * The details map given here is forwarded without being copied or checked.
     */
    fun logSlotListFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?,
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.TRIAL_OFFER_SLOT_LIST_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            withRequestMetaData = false,
        )
    }

    fun logSlotListSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?,
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.TRIAL_OFFER_SLOT_LIST_SUCCESS,
            module = module,
            details = details,
            username = username,
        )
    }
}
