/*
 * Builds analytics log entries for the session detail screen. Each public helper fixes an event
 * name and a few flags, then delegates to one of two builders. Both builders fill a LogBuilder
 * with the natural source type and a source id as headers, add body params, and pass the built
 * headers and body to a logger chosen for the module. logSessionEvent also records request error
 * fields and, when an item is given, serializes it into an "itemDetail" map; logRestrictionEvent
 * records only restriction id and type. Both builders add isBookingConnectUIV2 = true, and the
 * object keeps no state between calls.
 */
package com.albelix.v2.sessionDetail

import com.albelix.mfClass.model.MFRestrictionDetail
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.DateHelper as DateFormatter
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import app.auth2.ApiRequest
import request.ApiError
import app.auth2.ApiRequest as NetworkRequest
import app.network.AbstractApiRequest
import org.json.JSONObject

/**
 * Event logger for the session detail screen.
 */
object SessionDetailLogger {
    /**
     * eventName is typed Any so it can take either an AnalyticsEvent value or a composed string
     * such as "${event}Success" from the allowed-action helpers.
     */
    fun logSessionEvent(
        request: NetworkRequest?,
        module: Module?,
        item: MFScheduleItem?,
        sourceId: String?,
        eventName: Any,
        isSuccess: Boolean,
        error: ApiError? = null,
        includeStatus: Boolean = false,
        includeReservation: Boolean = false
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
        // The item's id wins only when it is non-blank. For example, item id "" with sourceId "42"
        // logs "42", and a null item also falls back to sourceId.
        builder.addHeaderParam(item?.id?.takeIf { it.isNotBlank() } ?: sourceId, "sourceId")

        // Error fields are read only when the request is an AbstractApiRequest, and each is added
        // only if non-null. Null requests and other request types add none of them.
        val abstractRequest = request as? AbstractApiRequest
        abstractRequest?.errorMessage?.let { builder.addAPIParam("message", it) }
        abstractRequest?.errorTitle?.let { builder.addAPIParam("title", it) }
        abstractRequest?.errorCode?.let { builder.addAPIParam("code", it) }
        abstractRequest?.requestId?.let { builder.addAPIParam("requestId", it) }

        // The success path never attaches error, even when one is passed. On failure the ApiError
        // is set before the request metadata.
        if (isSuccess) builder.setRequestMetaData(request, true)
        else {
            builder.setAPIError(error)
            builder.setRequestMetaData(request, false)
        }

        if (item != null) {
            val itemDetail = mutableMapOf<String, Any?>()

            item.eventId?.let { itemDetail["eventId"] = it }
            // Start and end times are logged as strings from DateFormatter.formatUtcDate. Their
            // keys are absent when the value is null.
            item.startTime?.let { itemDetail["StartTimeUTC"] = DateFormatter.formatUtcDate(it) }
            item.endTime?.let { itemDetail["EndTimeUTC"] = DateFormatter.formatUtcDate(it) }
            item.duration?.let { itemDetail["duration"] = it.toInt() }
            // id and title are written even when null, so these two keys always exist in
            // itemDetail.
            itemDetail["id"] = item.id
            itemDetail["itemName"] = item.title

            // The provider sub-map is attached only if providerId or providerType is present. This
            // keeps an empty "provider" object out of the log.
            val provider = mutableMapOf<String, Any>()
            item.providerId?.let { provider["providerId"] = it.toInt() }
            item.providerType?.let { provider["providerType"] = it }
            if (provider.isNotEmpty()) itemDetail["provider"] = provider

            // location records the site's locId and name. It is skipped entirely when the item has
            // no site.
            item.site?.let { site -> itemDetail["location"] = mapOf("id" to site.locId, "name" to site.name) }

            item.type?.let { type ->
                type.id?.let { itemDetail["type"] = mapOf("id" to it) }
            }

            // runCatching drops any exception from bookingStatus.toString(), and the key is then
            // left unset. A null bookingStatus still writes the key with a null value.
            if (includeStatus) {
                runCatching { itemDetail["currentStatus"] = item.bookingStatus?.toString() }
            }

            // The reservation block only runs when availability is non-null. It then renames the
            // status: with both flags set, "currentStatus" is removed and the same value appears
            // as "userStatus". Without availability, nothing from the reservation is logged.
            if (includeReservation) {
                item.reservation?.let { reservation ->
                    val availability = reservation.availability
                    if (availability != null) {
                        itemDetail["reservation"] = JSONObject().apply {
                            put("enabled", reservation.enabled)
                            put(
                                "availability",
                                JSONObject().apply {
                                    // Counts are converted with toInt. The waitlist count goes
                                    // under the key "waitingList".
                                    put("capacity", availability.capacity.toInt())
                                    put("attendees", availability.attendees.toInt())
                                    put("available", availability.available.toInt())
                                    put("waitingList", availability.waitlist.toInt())
                                }
                            )
                            put("bookFrom", reservation.bookFrom)
                            put("bookUntil", reservation.bookUntil)
                            put("cancelFrom", reservation.cancelFrom)
                            put("cancelUntil", reservation.cancelUntil)
                        }
                        itemDetail["attended"] = reservation.attended
                        runCatching { itemDetail["userStatus"] = item.bookingStatus?.toString() }
                        itemDetail.remove("currentStatus")
                    }
                }
            }

            builder.addBodyParam("itemDetail", itemDetail)
        } else {
            // With no item, the module's filters string is parsed as JSON. A blank string is
            // skipped, and malformed JSON is caught by runCatching, so the filter param is simply
            // omitted.
            module?.filters?.takeIf { it.isNotBlank() }?.let { filters ->
                runCatching { builder.addBodyParam("filter", JSONObject(filters)) }
            }
        }

        builder.addBodyParam("isBookingConnectUIV2", true)
        val logResult = builder.build()
        logger.log(eventName, logResult.headers, logResult.body, true)
    }

    /**
     * Unlike logSessionEvent, this uses sourceId as given and adds no request or error data. A
     * null detail logs null restrictionId and restrictionType.
     */
    fun logRestrictionEvent(
        eventName: Int,
        module: Module?,
        sourceId: String?,
        detail: MFRestrictionDetail?,
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
        builder.addHeaderParam(sourceId, "sourceId")
        builder.addBodyParam("restrictionId", detail?.id)
        builder.addBodyParam("restrictionType", detail?.type)
        builder.addBodyParam("isBookingConnectUIV2", true)
        val logResult = builder.build()
        logger.log(eventName, logResult.headers, logResult.body, true)
    }

    /**
     * Only the detail-success event asks for currentStatus.
     */
    fun logDetailSuccess(request: NetworkRequest?, module: Module?, item: MFScheduleItem?, sourceId: String?) {
        logSessionEvent(
            request = request,
            module = module,
            item = item,
            sourceId = sourceId,
            eventName = AnalyticsEvent.MF_SCHEDULE_DETAIL_SUCCESS.value,
            isSuccess = true,
            includeStatus = true
        )
    }

    /**
     * Failure events carry the ApiError but no status or reservation data.
     */
    fun logDetailFailure(request: NetworkRequest?, module: Module?, error: ApiError?, item: MFScheduleItem?, sourceId: String?) {
        logSessionEvent(
            request = request,
            module = module,
            item = item,
            sourceId = sourceId,
            eventName = AnalyticsEvent.MF_SCHEDULE_DETAIL_FAILURE.value,
            isSuccess = false,
            error = error
        )
    }

    /**
     * Payment-triggered takes a non-null request and includes the reservation block, so status is
     * logged as userStatus when availability exists.
     */
    fun logPaymentTriggered(request: NetworkRequest, module: Module?, item: MFScheduleItem?, sourceId: String?) {
        logSessionEvent(
            request = request,
            module = module,
            item = item,
            sourceId = sourceId,
            eventName = AnalyticsEvent.MF_SCHEDULE_PAYMENT_TRIGGERED.value,
            isSuccess = true,
            includeReservation = true
        )
    }

    /**
     * Payment success logs the item with neither status nor reservation.
     */
    fun logPaymentSuccess(request: NetworkRequest?, module: Module?, item: MFScheduleItem?, sourceId: String?) {
        logSessionEvent(
            request = request,
            module = module,
            item = item,
            sourceId = sourceId,
            eventName = AnalyticsEvent.MF_SCHEDULE_PAYMENT_SUCCESS.value,
            isSuccess = true
        )
    }

    fun logPaymentFailure(request: NetworkRequest?, module: Module?, error: ApiError?, item: MFScheduleItem?, sourceId: String?) {
        logSessionEvent(
            request = request,
            module = module,
            item = item,
            sourceId = sourceId,
            eventName = AnalyticsEvent.MF_SCHEDULE_PAYMENT_FAILURE.value,
            isSuccess = false,
            error = error
        )
    }

    /**
     * The three waiver helpers differ only in the AnalyticsEvent passed to logRestrictionEvent.
     */
    fun logWaiverViewed(module: Module?, sourceId: String?, detail: MFRestrictionDetail?) {
        logRestrictionEvent(AnalyticsEvent.MF_WAIVER_VIEWED.value, module, sourceId, detail)
    }

    fun logWaiverAccepted(module: Module?, sourceId: String?, detail: MFRestrictionDetail?) {
        logRestrictionEvent(AnalyticsEvent.MF_WAIVER_ACCEPTED.value, module, sourceId, detail)
    }

    fun logWaiverDismissed(module: Module?, sourceId: String?, detail: MFRestrictionDetail?) {
        logRestrictionEvent(AnalyticsEvent.MF_WAIVER_DISMISSED.value, module, sourceId, detail)
    }

    fun logAllowedActionSuccess(
        request: NetworkRequest,
        module: Module?,
        item: MFScheduleItem?,
        sourceId: String?,
        eventName: String?
    ) {
        // A null eventName ends the call without logging. Otherwise "Success" is appended, so
        // "Book" becomes "BookSuccess".
        val event = eventName ?: return
            logSessionEvent(
                request = request,
                module = module,
                item = item,
                sourceId = sourceId,
                eventName = "${event}Success",
                isSuccess = true,
                includeReservation = true
            )
    }

    fun logAllowedActionFailure(
        request: NetworkRequest,
        module: Module?,
        item: MFScheduleItem?,
        sourceId: String?,
        error: ApiError?,
        eventName: String?
    ) {
        // As with the success variant, null logs nothing. Here the suffix is "failure", so "Book"
        // becomes "Bookfailure", and the error is attached along with reservation data.
        val event = eventName ?: return
            logSessionEvent(
                request = request,
                module = module,
                item = item,
                sourceId = sourceId,
                eventName = "${event}failure",
                isSuccess = false,
                error = error,
                includeReservation = true
            )
    }
}
