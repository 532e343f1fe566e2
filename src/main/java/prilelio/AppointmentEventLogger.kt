/*
 * Sends appointment analytics events, with one public method per booking, cancel, detail,
 * service-list and slot-list outcome, each fixing its AnalyticsEvent constant and success flag.
 * Success methods go through logSuccessEvent and failure methods call logEvent directly, so
 * logEvent is the only place that builds and sends a log. Callers supply the request, the details
 * map where the event has one, an optional module and an optional username.
 */
package prilelio

import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import com.albelix.utils.EventSourceType
import request.ApiError
import app.auth2.ApiRequest

/**
 * Logs the appointment booking, cancel, detail, service-list and slot-list
 * events through `EventLoggerFactory.createLogger` → `LogBuilder.build` → `log`,
 * carrying sourceTypeId, username, details body params, request meta-data and
 * error meta-data.
 */
public object AppointmentEventLogger {

    /**
     * Logs the given [event] for the given [module]. When [details] is `null`
     * (e.g. `appointmentServiceListSuccess`, which carries no body details),
     * the body params map is omitted entirely.
     */
    private fun logSuccessEvent(
        request: ApiRequest,
        event: AnalyticsEvent,
        module: Module?,
        details: Map<String, Any?>?,
        username: String?
    ) {
        // Passes no error and marks the request as successful, so each success wrapper only
        // chooses the event and the details.
        logEvent(
            module = module,
            event = event,
            username = username,
            details = details,
            error = null,
            request = request,
            isSuccess = true
        )
    }

    /**
     * Logs a booking failure carrying [error].
     */
    public fun logAppointmentBookingFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?
    ) {
        // Failure methods bypass logSuccessEvent so the caller's error, which may itself be null,
        // is forwarded together with isSuccess false.
        logEvent(
            module = module,
            event = AnalyticsEvent.APPOINTMENT_BOOKING_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            isSuccess = false
        )
    }

    public fun logAppointmentBookingSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.APPOINTMENT_BOOKING_SUCCESS,
            module = module,
            details = details,
            username = username
        )
    }

    public fun logAppointmentCancelFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?
    ) {
        // Same shape as the booking failure; only the event constant differs.
        logEvent(
            module = module,
            event = AnalyticsEvent.APPOINTMENT_CANCEL_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            isSuccess = false
        )
    }

    public fun logAppointmentCancelSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.APPOINTMENT_CANCEL_SUCCESS,
            module = module,
            details = details,
            username = username
        )
    }

    public fun logAppointmentDetailFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?
    ) {
        logEvent(
            module = module,
            event = AnalyticsEvent.APPOINTMENT_DETAIL_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            isSuccess = false
        )
    }

    public fun logAppointmentDetailSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.APPOINTMENT_DETAIL_SUCCESS,
            module = module,
            details = details,
            username = username
        )
    }

    /**
     * Service-list events carry no body details.
     */
    public fun logAppointmentServiceListSuccess(
        request: ApiRequest,
        module: Module?,
        username: String?
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.APPOINTMENT_SERVICE_LIST_SUCCESS,
            module = module,
            details = null,
            username = username
        )
    }

    public fun logAppointmentServiceListFailure(
        request: ApiRequest,
        module: Module?,
        error: ApiError?,
        username: String?
    ) {
        // Like its success counterpart, this failure form sends no details map, so the body gets
        // no details param even on error.
        logEvent(
            module = module,
            event = AnalyticsEvent.APPOINTMENT_SERVICE_LIST_FAILURE,
            username = username,
            details = null,
            error = error,
            request = request,
            isSuccess = false
        )
    }

    public fun logAppointmentSlotListSuccess(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        username: String?
    ) {
        logSuccessEvent(
            request = request,
            event = AnalyticsEvent.APPOINTMENT_SLOT_LIST_SUCCESS,
            module = module,
            details = details,
            username = username
        )
    }

    public fun logAppointmentSlotListFailure(
        request: ApiRequest,
        module: Module?,
        details: Map<String, Any?>,
        error: ApiError?,
        username: String?
    ) {
        // Unlike service-list failures, slot-list failures keep the caller's details map.
        logEvent(
            module = module,
            event = AnalyticsEvent.APPOINTMENT_SLOT_LIST_FAILURE,
            username = username,
            details = details,
            error = error,
            request = request,
            isSuccess = false
        )
    }

    /**
     * Every public method ends here, so adding an event needs only a constant and a wrapper that
     * chooses details, error and the success flag.
     */
    private fun logEvent(
        module: Module?,
        event: AnalyticsEvent,
        username: String?,
        details: Map<String, Any?>?,
        error: ApiError?,
        request: ApiRequest,
        isSuccess: Boolean
    ) {
        // A new logger and builder are created on each call, so no builder state is carried from
        // one event to the next.
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        // addHeaderParam takes the value first and the key second; the source type is always
        // NATURAL in this logger.
        builder.addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
        builder.addHeaderParam(username, "username")
        // Skipping the call, rather than adding an empty map, is what keeps details out of the
        // body for service-list events.
        if (details != null) {
            builder.addBodyParam("details", details)
        }
        // The request is recorded with the isSuccess flag chosen by the calling wrapper, and the
        // error is set afterwards, both before build.
        builder.setRequestMetaData(request, isSuccess)
        builder.setAPIError(error)
        val built = builder.build()
        // The event's value is the name sent; headers and body both come from the single build
        // result, and the final true is passed for every event.
        logger.log(event.value, built.headers, built.body, true)
    }
}
