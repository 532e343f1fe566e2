/*
 * Builds analytics entries for cart fetches, cart counts, cart actions and payments, and hands
 * each one to the logger that EventLoggerFactory creates for the given module. Every public method
 * uses a fresh LogBuilder, fills headers, body and request metadata, builds it, and logs under an
 * AnalyticsEvent value or a derived name. Every body also carries isBookingConnectUIV2 = true. The
 * two allowed-action methods and logPaymentTriggered share logActionEvent, which adds error
 * details from the request and either the schedule item's details or the module's filters. The
 * object keeps no state between calls, so calls may come in any order.
 */
package app.events2

import app.auth2.ApiRequest
import app.network.DynamicPathRequest
import app.network.OrderCountRequest
import com.albelix.module.Module
import com.albelix.mfClass.model.CartItem
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.DateHelper
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.LogBuilder
import org.json.JSONObject
import request.ApiError

/**
 * Logs booking-connect cart actions described by a [CartActionLogContext].
 */
object CartActionLogger {

    /**
     * Logs under eventName plus "Success", so "X" becomes "XSuccess"; when the context has no
     * eventName, nothing is logged at all.
     */
    fun logAllowedActionSuccess(
        request: ApiRequest,
        module: Module?,
        context: CartActionLogContext
    ) {
        val eventName = context.eventName ?: return
        logActionEvent(request, module, context, "${eventName}Success", true)
    }

    /**
     * Appends a lowercase "failure", so "X" becomes "Xfailure", and marks the request metadata as
     * unsuccessful; a null eventName logs nothing.
     */
    fun logAllowedActionFailure(
        request: ApiRequest,
        module: Module?,
        context: CartActionLogContext
    ) {
        val eventName = context.eventName ?: return
        logActionEvent(request, module, context, "${eventName}failure", false)
    }

    /**
     * count is always logged, while cartId is added only when it is non-null.
     */
    fun logCartFetchSuccess(
        request: ApiRequest,
        module: Module?,
        cartId: String?,
        count: Int
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.setRequestMetaData(request, true)
        builder.addBodyParam("count", count)
        if (cartId != null) {
            builder.addBodyParam("cartId", cartId)
        }
        builder.addBodyParam("isBookingConnectUIV2", true)
        val data = builder.build()
        logger.log(AnalyticsEvent.SCHEDULE_CART_FETCH_SUCCESS.value, data.headers, data.body, true)
    }

    /**
     * Both request and error may be null; the error is attached before the request metadata, which
     * is flagged as failed.
     */
    fun logCartFetchFailure(
        request: ApiRequest?,
        module: Module?,
        error: ApiError?
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.setAPIError(error)
        builder.setRequestMetaData(request, false)
        builder.addBodyParam("isBookingConnectUIV2", true)
        val data = builder.build()
        logger.log(AnalyticsEvent.SCHEDULE_CART_FETCH_FAILURE.value, data.headers, data.body, true)
    }

    /**
     * Count and cart id come straight from the response's orderCount and orderId, with no null
     * check here.
     */
    fun logCartCountSuccess(
        request: ApiRequest,
        module: Module?,
        response: OrderCountRequest
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.setRequestMetaData(request, true)
        builder.addBodyParam("count", response.orderCount)
        builder.addBodyParam("cartId", response.orderId)
        builder.addBodyParam("isBookingConnectUIV2", true)
        val data = builder.build()
        logger.log(AnalyticsEvent.SCHEDULE_CART_COUNT_SUCCESS.value, data.headers, data.body, true)
    }

    fun logCartCountFailure(
        request: ApiRequest?,
        module: Module?,
        error: ApiError?
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.setAPIError(error)
        builder.setRequestMetaData(request, false)
        builder.addBodyParam("isBookingConnectUIV2", true)
        val data = builder.build()
        logger.log(AnalyticsEvent.SCHEDULE_CART_COUNT_FAILURE.value, data.headers, data.body, true)
    }

    /**
     * Uses a fixed event name and ignores context.eventName, but the context's cartId, schedule
     * item and isFromEventType flag still shape the entry.
     */
    fun logPaymentTriggered(
        request: ApiRequest,
        module: Module?,
        context: CartActionLogContext
    ) {
        logActionEvent(request, module, context, AnalyticsEvent.MF_SCHEDULE_PAYMENT_TRIGGERED.value, true)
    }

    /**
     * No request is passed, so no request metadata is added; an empty list returns before any
     * logger is created, and otherwise one entry is logged per cart item.
     */
    fun logPaymentSuccess(
        module: Module?,
        sourceId: String?,
        cartItems: List<CartItem>,
        provider: JSONObject?
    ) {
        if (cartItems.isEmpty()) {
            return
        }
        val logger = EventLoggerFactory.createLogger(module)
        for (cartItem in cartItems) {
            val builder = LogBuilder()
            // The headers are set by hand, as in logActionEvent: eventType first, then sourceId
            // only when it is present.
            builder.addHeaderParam(AnalyticsEvent.MF_SCHEDULE_PAYMENT_SUCCESS.value, "eventType")
            if (sourceId != null) {
                builder.addHeaderParam(sourceId, "sourceId")
            }
            val itemDetail = mutableMapOf<String, Any?>()
            val cartItemId = cartItem.cartItemId
            if (cartItemId != null) {
                itemDetail["eventId"] = cartItemId
            }
            // When details is null, itemDetail holds at most eventId, and the provider is dropped
            // even if given, because the provider block sits inside this check.
            val details = cartItem.details
            if (details != null) {
                val startTime = details.startTime
                if (startTime != null) {
                    itemDetail["StartTimeUTC"] = DateHelper.formatUtcDate(startTime as java.util.Date)
                }
                val endTime = details.endTime
                if (endTime != null) {
                    itemDetail["EndTimeUTC"] = DateHelper.formatUtcDate(endTime as java.util.Date)
                }
                val duration = details.duration
                if (duration != null) {
                    itemDetail["duration"] = (duration as Number).toInt()
                }
                val id = details.id
                if (id != null) {
                    itemDetail["id"] = id
                }
                // A key that is missing or JSON null is skipped; if neither id nor name survives,
                // no location key is written.
                val locationDetails = details.locationDetails as JSONObject?
                if (locationDetails != null) {
                    val location = mutableMapOf<String, Any?>()
                    if (!locationDetails.isNull("id")) {
                        location["id"] = locationDetails.optString("id")
                    }
                    if (!locationDetails.isNull("name")) {
                        location["name"] = locationDetails.optString("name")
                    }
                    if (location.isNotEmpty()) {
                        itemDetail["location"] = location
                    }
                }
                val title = details.title
                if (title != null) {
                    itemDetail["itemName"] = title
                }
                // The provider's id and type are renamed to providerId and providerType as
                // strings, and the same provider map is attached to every cart item.
                if (provider != null) {
                    val providerMap = mutableMapOf<String, Any?>()
                    if (!provider.isNull("id")) {
                        providerMap["providerId"] = provider.optString("id")
                    }
                    if (!provider.isNull("type")) {
                        providerMap["providerType"] = provider.optString("type")
                    }
                    if (providerMap.isNotEmpty()) {
                        itemDetail["provider"] = providerMap
                    }
                }
            }
            builder.addBodyParam("itemDetail", itemDetail)
            builder.addBodyParam("isBookingConnectUIV2", true)
            val data = builder.build()
            logger.log(AnalyticsEvent.MF_SCHEDULE_PAYMENT_SUCCESS.value, data.headers, data.body, true)
        }
    }

    /**
     * Shared path for the action events. eventType is used both as the header value and as the
     * logged event name, and success only feeds setRequestMetaData.
     */
    private fun logActionEvent(
        request: ApiRequest,
        module: Module?,
        context: CartActionLogContext,
        eventType: Any,
        success: Boolean
    ) {
        val logger = EventLoggerFactory.createLogger(module)
        val builder = LogBuilder()
        builder.addHeaderParam(eventType, "eventType")
        // A null cartId is still passed through as the sourceId header.
        builder.addHeaderParam(context.cartId, "sourceId")

        // Error message, title, code and request id are read only when the request is a
        // DynamicPathRequest; other ApiRequest types contribute only request metadata.
        val dynamicRequest = request as? DynamicPathRequest
        if (dynamicRequest != null) {
            val errorMessage = dynamicRequest.errorMessage
            if (errorMessage != null) {
                builder.addAPIParam("message", errorMessage)
            }
            val errorTitle = dynamicRequest.errorTitle
            if (errorTitle != null) {
                builder.addAPIParam("title", errorTitle)
            }
            val errorCode = dynamicRequest.errorCode
            if (errorCode != null) {
                builder.addAPIParam("code", errorCode)
            }
            val requestId = dynamicRequest.requestId
            if (requestId != null) {
                builder.addAPIParam("requestId", requestId)
            }
        }
        builder.setRequestMetaData(request, success)

        // The two branches exclude each other: with a schedule item its details are logged and
        // module filters are not; without one, only filters can appear.
        val scheduleItem = context.scheduleItem
        if (scheduleItem != null) {
            val itemDetail = mutableMapOf<String, Any?>()
            val eventId = scheduleItem.eventId
            if (eventId != null) {
                itemDetail["eventId"] = eventId
            }
            val startTime = scheduleItem.startTime
            if (startTime != null) {
                itemDetail["StartTimeUTC"] = DateHelper.formatUtcDate(startTime as java.util.Date)
            }
            val endTime = scheduleItem.endTime
            if (endTime != null) {
                itemDetail["EndTimeUTC"] = DateHelper.formatUtcDate(endTime as java.util.Date)
            }
            val duration = scheduleItem.duration
            if (duration != null) {
                itemDetail["duration"] = (duration as Number).toInt()
            }
            // id and itemName are written even when null, unlike the other fields, which are
            // skipped when absent.
            itemDetail["id"] = scheduleItem.id
            itemDetail["itemName"] = scheduleItem.title
            val provider = mutableMapOf<String, Any?>()
            val providerId = scheduleItem.providerId
            if (providerId != null) {
                // providerId is logged as an Int via toInt(), whereas logPaymentSuccess logs the
                // provider id as a string.
                provider["providerId"] = providerId.toInt()
            }
            val providerType = scheduleItem.providerType
            if (providerType != null) {
                provider["providerType"] = providerType
            }
            if (provider.isNotEmpty()) {
                itemDetail["provider"] = provider
            }
            val site = scheduleItem.site
            if (site != null) {
                // Both keys are always present here, even when locId or name is null.
                val location = mapOf(
                    "id" to site.locId,
                    "name" to site.name
                )
                itemDetail["location"] = location
            }
            val type = scheduleItem.type
            if (type != null) {
                val itemType = type.id
                if (itemType != null) {
                    itemDetail["type"] = mapOf("id" to itemType)
                }
            }
            builder.addBodyParam("itemDetail", itemDetail)
        } else {
            // The filters string is parsed as a JSON object. Null or blank skips it, and any parse
            // failure is swallowed, so a text such as "abc" leaves no filter param, while
            // "{\"a\":1}" is logged as an object.
            val filters = module?.filters
            try {
                if (!filters.isNullOrBlank()) {
                    builder.addBodyParam("filter", JSONObject(filters))
                }
            } catch (_: Throwable) {
            }
        }

        // Marks entries that come from the event type module; without the flag, no source key is
        // written.
        if (context.isFromEventType) {
            builder.addBodyParam("source", "eventTypeModule")
        }
        builder.addBodyParam("isBookingConnectUIV2", true)
        val data = builder.build()
        logger.log(eventType, data.headers, data.body, true)
    }
}
