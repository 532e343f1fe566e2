@file:JvmName("AppointmentEventDetails")

package prilelio

import app.appointment.AppointmentDetailNavArgs
import app.appointment.AppointmentDetailResult
import app.appointment.AppointmentSlotItem as AppointmentSlot
import app.appointment.AppointmentTypeItem as AppointmentType

/*
 * Pure helpers that translate appointment domain objects into the per-event
 * `details` maps.
 *
 * Values in the maps:
 *  - `serviceId` / `bookingId` go through [toIdValue] so numeric ids
 *    become `Long` values.
 *  - `name` defaults to "" when null or blank.
 *  - `price` is set to the literal `0`.
 *  - `screenSource` is the wire string from [ScreenSource.getValue].
 *
 * Kept as Kotlin top-level functions so Java call sites see them as
 * static methods of `AppointmentEventDetails`.
 */

/**
 * Convert an id to a JSON-friendly value: numeric ids become `Long`, everything
 * else stays as the original String. Returns `null` for null input.
 */
public fun toIdValue(raw: String?): Any? {
    if (raw == null) return null
    val numeric = raw.toLongOrNull()
    // Only strings that parse fully as a Long are converted; "42" becomes 42L, while "042x", ""
    // and values beyond Long range stay as strings.
    return numeric ?: raw
}

/** Build booking `details` from a picked slot. */
public fun AppointmentSlot.toBookingEventDetails(
    screenSource: ScreenSource,
    appointmentTypeId: String
): Map<String, Any?> {
    // LinkedHashMap keeps insertion order, so the keys reach the log in the order written here.
    val me = java.util.LinkedHashMap<String, Any?>()
    me["serviceId"] = toIdValue(appointmentTypeId)
    // Both null and blank titles become "", so the name key is never null.
    me["name"] = title?.takeIf { it.isNotBlank() } ?: ""
    me["instructorId"] = leader?.id
    me["instructorName"] = leader?.name
    // Price is always the Int 0, whatever the slot holds.
    me["price"] = 0
    me["startTime"] = startTime
    me["endTime"] = endTime
    me["screenSource"] = screenSource.value
    return me
}

/** Build booking `details` from a detail result. */
public fun AppointmentDetailResult.toBookingEventDetails(
    appointmentTypeId: String,
    screenSource: ScreenSource
): Map<String, Any?> {
    val me = java.util.LinkedHashMap<String, Any?>()
    me["serviceId"] = toIdValue(appointmentTypeId)
    me["name"] = title?.takeIf { it.isNotBlank() } ?: ""
    me["instructorId"] = leader?.id
    me["instructorName"] = leader?.name
    me["price"] = 0
    me["startTime"] = startTime
    me["endTime"] = endTime
    me["screenSource"] = screenSource.value
    return me
}

/** Build detail `details` from a detail result. */
public fun AppointmentDetailResult.toDetailEventDetails(appointmentTypeId: String): Map<String, Any?> {
    val me = java.util.LinkedHashMap<String, Any?>()
    me["serviceId"] = toIdValue(appointmentTypeId)
    me["name"] = title?.takeIf { it.isNotBlank() } ?: ""
    me["instructorId"] = leader?.id
    me["instructorName"] = leader?.name
    me["price"] = 0
    me["startTime"] = startTime
    me["endTime"] = endTime
    return me
}

/** Build `details` for cancel events from a detail result. */
public fun AppointmentDetailResult.toCancelEventDetails(bookingIdFallback: String): Map<String, Any?> {
    val me = java.util.LinkedHashMap<String, Any?>()
    // The reservation's requestId is preferred; the caller's fallback is used only when the
    // reservation or its requestId is null.
    val reservationId = reservation?.requestId ?: bookingIdFallback
    me["bookingId"] = toIdValue(reservationId)
    me["name"] = title?.takeIf { it.isNotBlank() } ?: ""
    me["instructorId"] = leader?.id
    me["instructorName"] = leader?.name
    me["price"] = 0
    me["startTime"] = startTime
    me["endTime"] = endTime
    return me
}

/** Build slot-list `details` for an appointment type and date range. */
public fun AppointmentType.toSlotListEventDetails(startDate: String, endDate: String): Map<String, Any?> {
    val me = java.util.LinkedHashMap<String, Any?>()
    me["serviceId"] = toIdValue(id)
    // Unlike the other builders, displayName is stored as given, so a null or blank name is not
    // replaced.
    me["name"] = displayName
    me["price"] = 0
    me["startDate"] = startDate
    me["endDate"] = endDate
    return me
}

/** Build detail `details` from navigation arguments. */
public fun AppointmentDetailNavArgs.toDetailEventDetails(): Map<String, Any?> {
    val me = java.util.LinkedHashMap<String, Any?>()
    me["serviceId"] = toIdValue(appointmentTypeId)
    // The navigation args have no title or leader, so name is "" and both instructor keys are null
    // but present.
    me["name"] = ""
    me["instructorId"] = null
    me["instructorName"] = null
    me["price"] = 0
    me["startTime"] = startTime
    me["endTime"] = endTime
    return me
}
