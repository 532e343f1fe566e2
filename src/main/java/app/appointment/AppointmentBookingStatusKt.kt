/*
 * Maps a nullable reservation's raw status onto the booking-status enum, and builds a display
 * string from the API label or, failing that, from the enum name.
 */
package app.appointment

import java.util.Locale

fun AppointmentReservation?.toAppointmentBookingStatus(): AppointmentBookingStatus {
    // A null reservation or status gives UNBOOKED; padding and case are ignored, so " booked "
    // gives BOOKED, while any other text gives UNKNOWN.
    val raw = this?.status?.trim()?.uppercase()
        ?: return AppointmentBookingStatus.UNBOOKED
    return when (raw) {
        "BOOKED" -> AppointmentBookingStatus.BOOKED
        "UNBOOKED" -> AppointmentBookingStatus.UNBOOKED
        else -> AppointmentBookingStatus.UNKNOWN
    }
}

fun AppointmentBookingStatus.toDisplayLabel(): String =
    name.lowercase().replaceFirstChar { it.titlecase(Locale.ROOT) }

/** Prefers API `label`, falls back to enum display ("Booked", "Unbooked", "Unknown"). */
fun AppointmentReservation?.statusDisplayLabel(): String =
    this?.label?.trim()?.takeIf { it.isNotEmpty() }
        ?: toAppointmentBookingStatus().toDisplayLabel()
