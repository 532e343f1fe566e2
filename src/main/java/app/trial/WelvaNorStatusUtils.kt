/*
 * Turns a nullable reservation into display text and a booking status, trying its availability
 * badge first and the status field second.
 */
package app.trial

import app.appointment.AppointmentBookingStatus
import app.appointment.toDisplayLabel

fun reservationStatusMessage(reservation: WelvaNorDetailReservation?): String? =
    statusMessage(reservation?.status)

/** Prefer displayBadges.availableStatus.label, then the display label of the booking status. */
fun statusDisplayLabel(reservation: WelvaNorDetailReservation?): String {
    // Trimming first means a whitespace-only badge label counts as empty and falls through.
    val fromBadge = reservation?.displayBadges?.availableStatus?.label?.trim()
    if (!fromBadge.isNullOrEmpty()) return fromBadge
    return toAppointmentBookingStatus(reservation).toDisplayLabel()
}

fun toAppointmentBookingStatus(reservation: WelvaNorDetailReservation?): AppointmentBookingStatus {
    // For example, " Booked " becomes "booked", which gives BOOKED.
    val badge = reservation?.displayBadges?.availableStatus?.badgeType?.trim()?.lowercase()
    if (badge != null) {
        // Once any badge type is present it decides alone, so an unrecognised one gives UNKNOWN
        // without consulting the status.
        return when (badge) {
            "booked" -> AppointmentBookingStatus.BOOKED
            "available", "unbooked", "full", "onalertlist" -> AppointmentBookingStatus.UNBOOKED
            else -> AppointmentBookingStatus.UNKNOWN
        }
    }
    return when (machineStatus(reservation?.status)) {
        "BOOKED" -> AppointmentBookingStatus.BOOKED
        "UNBOOKED" -> AppointmentBookingStatus.UNBOOKED
        else -> AppointmentBookingStatus.UNKNOWN
    }
}
