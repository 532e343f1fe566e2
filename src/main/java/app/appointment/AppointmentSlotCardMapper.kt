package app.appointment

import app.booking.ui2.MFASlotCardContent

/**
 * Maps an [AppointmentSlotItem] to the [MFASlotCardContent] shown on a slot card.
 *
 * Book button:
 * - sourced from [AppointmentSlotItem.scheduleButtons] (first entry).
 * - label: the server label when present and not blank, else [defaultBookLabel].
 *
 * @param formatStartTime resolves a slot's `startTime` into the composed display date-time.
 * @param defaultBookLabel fallback label when the first button has no usable name.
 */
fun AppointmentSlotItem.toMFASlotCardContent(
    formatStartTime: (String?) -> String?,
    defaultBookLabel: String,
): MFASlotCardContent {
    // Book stays visible for every status except BOOKED, including when no reservation exists.
    val bookingStatus = reservation.toAppointmentBookingStatus()
    val canBook = bookingStatus != AppointmentBookingStatus.BOOKED
    // Only the first schedule button is used; any later entries are ignored.
    val primaryButton = scheduleButtons.firstOrNull()
    // With no schedule buttons, showScheduleButton is false yet showBook can still be true with
    // the default label.
    return MFASlotCardContent(
        formattedStartTime = formatStartTime(startTime).orEmpty(),
        durationMinutes = durationMinutes?.takeUnless { it.isBlank() },
        title = title.orEmpty(),
        locationName = displayLocationName(),
        leaderName = leader?.name?.takeUnless { it.isBlank() },
        bookButtonLabel = primaryButton?.buttonName?.takeUnless { it.isBlank() }
            ?: defaultBookLabel,
        showBookButton = canBook,
        bookButtonEnabled = primaryButton != null,
        statusLabel = if (bookingStatus == AppointmentBookingStatus.BOOKED) {
            // The status label appears only for booked slots.
            reservation.statusDisplayLabel()
        } else {
            // Unbooked slots get no status label, even when a reservation carries one.
            null
        },
    )
}
