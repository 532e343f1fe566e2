/*
 * Sends booking analytics events for the My Bookings list through the logger that
 * EventLoggerFactory creates for a module. Every event built here carries a null sourceId header
 * and the isBookingConnectUIV2 body flag set to true. Failures are first checked against the
 * response body's code, so a not-found list can be logged as a success instead.
 */
package talririx

import app.auth2.ApiRequest
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import org.json.JSONObject
import request.ApiError

internal object BookingsLogger {
    fun logBookingEvent(
        request: ApiRequest,
        event: AnalyticsEvent,
        module: Module?,
        error: ApiError?,
        withMetaData: Boolean
    ) {
        // A new logger and LogBuilder are made on each call; the error is only attached when
        // present, and withMetaData is passed straight to setRequestMetaData.
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder().apply {
            addHeaderParam(null, "sourceId")
            error?.let { setAPIError(it) }
            setRequestMetaData(request, withMetaData)
            addBodyParam("isBookingConnectUIV2" , true)
        }
        val result = builder.build()
        logger.log(event.value, result.headers, result.body, true)
    }

    fun logMyBookingsListFailure(
        request: ApiRequest,
        module: Module?,
        error: ApiError?
    ) {
        // Reads the "code" field of the raw response body; a null body, non-JSON text or a missing
        // code all become "", which takes the failure branch.
        val responseCode = request.responseBody
            ?.let {
                try {
                    JSONObject(it).getString("code")
                } catch (e: Exception) {
                    ""
                }
            }
            ?: ""
        // An empty bookings list comes back as "BookingsNotFound" and is logged as a success
        if (responseCode == "BookingsNotFound") {
            val logger = EventLoggerFactory.createLogger(module)
            val builder = LogBuilder().apply {
                addHeaderParam(null, "sourceId")
                setAPIError(error)
                // This success entry still carries the error, asks for no request metadata, and
                // forces success true and httpStatus 200 as API params.
                setRequestMetaData(request, false)
                addAPIParam("success", true)
                addAPIParam("httpStatus", 200)
                addBodyParam("isBookingConnectUIV2" , true)
            }
            val result = builder.build()
            logger.log(AnalyticsEvent.MF_MY_BOOKINGS_LIST_SUCCESS.value, result.headers, result.body, true)
        } else {
            logBookingEvent(request, AnalyticsEvent.MF_MY_BOOKINGS_LIST_FAILED, module, error, false)
        }
    }

    fun logMyBookingsListSuccess(
        request: ApiRequest,
        module: Module?
    ) {
        // Success events ask for request metadata and carry no error.
        logBookingEvent(request, AnalyticsEvent.MF_MY_BOOKINGS_LIST_SUCCESS, module, null, true)
    }
}
