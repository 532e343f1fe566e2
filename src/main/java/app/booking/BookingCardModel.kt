/*
 * Holds the display data for one booking card, with date, time and duration already held as
 * strings, alongside a BookingStatus for the badge and the booking user's identity.
 */
package app.booking

/**
 * The appointment start time, appointment end time and end time default to empty strings, and
 * bookingType defaults to null.
 */
data class BookingCardModel(
    val id: String,
    val sessionEventId: String,
    val detailNavigationAvailable: Boolean,
    val title: String,
    val location: String,
    val subLocation: String,
    val startTime: String,
    val durationLabel: String,
    val weekday: String,
    val dayOfMonth: String,
    val daySuffix: String,
    val month: String,
    val status: BookingStatus,
    val appointmentStartTime: String = "",
    val appointmentEndTime: String = "",
    val appointmentTypeId: String,
    val bookingType: BookingType? = null,
    val bookingUserId: String,
    val bookingUserInitials: String,
    val isSelfBooking: Boolean,
    val endTime: String = "",
)
