/*
 * Builds the analytics detail maps for trial-offer slot listing, detail, booking, cancellation and
 * lead steps. Each builder reads a service item, navigation args or a detail result into
 * string-keyed values, and passes id strings through toNumberOrString so numeric ids become Long
 * and the rest stay strings. The builders that read a detail result take the first leader as the
 * instructor, use an empty name when the title is null or blank, and add an eventId only for CLASS
 * service types. Price is always written as 0.
 */
package welvanor.events

import app.trial.WelvaNorDetailNavArgs
import app.trial.WelvaNorDetailResult
import app.trial.WelvaNorServiceItem

/**
 * Compared case-insensitively after trimming, so a value such as " class " still matches.
 */
private const val SERVICE_TYPE_CLASS = "CLASS"

/**
 * Null yields false; otherwise the trimmed value must equal the constant ignoring case.
 */
private fun isClassServiceType(serviceType: String?): Boolean =
    serviceType?.trim()?.equals(SERVICE_TYPE_CLASS, ignoreCase = true) == true

// Numeric ids are sent as Long, anything else as the original string.
private fun toNumberOrString(value: String?): Any? {
    // A null id still produces its key in the caller's map, with a null value.
    if (value == null) return null
    // For example, "42" becomes 42L and "042" also becomes 42L, losing the leading zero. "A7", "
    // 42" with a space, and digit strings too large for Long such as "99999999999999999999" stay
    // as strings.
    return value.toLongOrNull() ?: value
}

/**
 * Uses the date range given by the caller instead of start and end times, and writes no instructor
 * or eventId keys.
 */
fun toSlotListEventDetails(
    item: WelvaNorServiceItem,
    startDate: String,
    endDate: String,
): Map<String, Any?> {
    return mapOf(
        "serviceId" to toNumberOrString(item.serviceId),
        "serviceType" to item.serviceType,
        "welvaNorConfigId" to toNumberOrString(item.welvaNorConfigId),
        "name" to item.displayName,
        "price" to 0,
        "startDate" to startDate,
        "endDate" to endDate,
    )
}

/**
 * Built from navigation args alone, so name is empty and both instructor keys are null. The key
 * set matches the result-based overload below, except that this one never writes eventId.
 */
fun toDetailEventDetails(
    args: WelvaNorDetailNavArgs,
): Map<String, Any?> {
    return mapOf(
        "serviceId" to toNumberOrString(args.serviceId),
        "serviceType" to args.serviceType,
        "welvaNorConfigId" to toNumberOrString(args.welvaNorConfigId),
        "name" to "",
        "instructorId" to null,
        "instructorName" to null,
        "price" to 0,
        "startTime" to args.startTime,
        "endTime" to args.endTime,
    )
}

fun toDetailEventDetails(
    result: WelvaNorDetailResult,
    serviceId: String,
    welvaNorConfigId: String?,
): Map<String, Any?> {
    // Only the first leader is used; a null or empty list leaves instructorId and instructorName
    // null.
    val firstLeader = result.leader?.firstOrNull()
    // A title of "   " becomes "" as well, so name is never null.
    val name = result.title?.takeIf { it.isNotBlank() } ?: ""
    // Mutable so that eventId can be appended after construction.
    val details = mutableMapOf<String, Any?>(
        "serviceId" to toNumberOrString(serviceId),
        "serviceType" to result.serviceType,
        "welvaNorConfigId" to toNumberOrString(welvaNorConfigId),
        "name" to name,
        "instructorId" to firstLeader?.id,
        "instructorName" to firstLeader?.name,
        "price" to 0,
        "startTime" to result.startTime,
        "endTime" to result.endTime,
    )
    // For non-CLASS types, or when eventId is null or blank, the eventId key is left out of the
    // map entirely rather than set to null.
    if (isClassServiceType(result.serviceType)) {
        result.eventId?.takeIf { it.isNotBlank() }?.let {
            details["eventId"] = toNumberOrString(it)
        }
    }
    return details
}

/**
 * Booking details carry slotId as the raw string with no numeric conversion, and have no
 * welvaNorConfigId key.
 */
fun toBookingEventDetails(
    result: WelvaNorDetailResult,
    serviceId: String,
    slotId: String,
    leadId: String?,
): Map<String, Any?> {
    val firstLeader = result.leader?.firstOrNull()
    val name = result.title?.takeIf { it.isNotBlank() } ?: ""
    val details = mutableMapOf<String, Any?>(
        "serviceId" to toNumberOrString(serviceId),
        "serviceType" to result.serviceType,
        "slotId" to slotId,
        "name" to name,
        "instructorId" to firstLeader?.id,
        "instructorName" to firstLeader?.name,
        "price" to 0,
        "startTime" to result.startTime,
        "endTime" to result.endTime,
    )
    if (isClassServiceType(result.serviceType)) {
        result.eventId?.takeIf { it.isNotBlank() }?.let {
            details["eventId"] = toNumberOrString(it)
        }
    }
    // When leadId is null the key is omitted; otherwise it is converted like the other ids.
    leadId?.let {
        details["leadId"] = toNumberOrString(it)
    }
    return details
}

/**
 * Same instructor, name and eventId rules as the detail builder, but the caller's booking id takes
 * the place of serviceId.
 */
fun toCancelEventDetails(
    result: WelvaNorDetailResult,
    bookingIdFallback: String,
): Map<String, Any?> {
    val firstLeader = result.leader?.firstOrNull()
    val name = result.title?.takeIf { it.isNotBlank() } ?: ""
    // There is no serviceId or welvaNorConfigId here; the booking id given by the caller is the
    // only identifier.
    val details = mutableMapOf<String, Any?>(
        "serviceType" to result.serviceType,
        "bookingId" to toNumberOrString(bookingIdFallback),
        "name" to name,
        "instructorId" to firstLeader?.id,
        "instructorName" to firstLeader?.name,
        "price" to 0,
        "startTime" to result.startTime,
        "endTime" to result.endTime,
    )
    if (isClassServiceType(result.serviceType)) {
        result.eventId?.takeIf { it.isNotBlank() }?.let {
            details["eventId"] = toNumberOrString(it)
        }
    }
    return details
}

/**
 * Unlike the other builders, null ids here stay in the map as null-valued keys, and slotId is not
 * converted. Only leadId is dropped when null.
 */
fun welvaNorLeadEventDetails(
    welvaNorConfigId: String?,
    serviceType: String?,
    serviceId: String?,
    slotId: String?,
    leadId: String?,
): Map<String, Any?> {
    val details = mutableMapOf<String, Any?>(
        "welvaNorConfigId" to toNumberOrString(welvaNorConfigId),
        "serviceType" to serviceType,
        "serviceId" to toNumberOrString(serviceId),
        "slotId" to slotId,
    )
    leadId?.let {
        details["leadId"] = toNumberOrString(it)
    }
    return details
}
