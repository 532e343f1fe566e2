package app.sessions.status

import com.albelix.mfClass.model.MFBookingStatus as BookingStatus
import com.albelix.mfClass.model.BookingStatus as EventStatus
import com.albelix.mfClass.model.MFBookingBadges
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.v2.sessions.model.MFAStatusLabelStyle

import colors.toComposeColor
import app.theme.ThemeManager

/** Availability key of the item, derived from its reservation, free spaces and waiting list. */
val MFScheduleItem.availabilityStatus: SessionStatusKey
    get() {
        // With no reservation there is nothing to book, so the item counts as full.
        val reservation = this.reservation ?: return SessionStatusKey.FULL
        // Attendance wins over every availability figure below.
        if (reservation.attended == true) return SessionStatusKey.ATTENDED
        val availability = reservation.availability ?: return SessionStatusKey.FULL
        // Missing free-space counts are read as zero, which later reads as no space.
        val available = availability.available ?: 0
        val waitlist = availability.waitlist
        val waitingListCapacity = availability.waitingListCapacity
        val bookingStatus = this.bookingStatus
        // A waitlisted booking with space free shows as available, so it can be taken up.
        if (bookingStatus == BookingStatus.BOOKED_WAITLIST && available > 0) return SessionStatusKey.AVAILABLE
        if (bookingStatus != BookingStatus.BOOKED && available > 0) return SessionStatusKey.AVAILABLE
        // Only a waiting list at its capacity counts as full here; a capacity of zero or null
        // skips this check.
        if (bookingStatus != BookingStatus.BOOKED && waitlist != null && waitingListCapacity != null &&
            waitingListCapacity > 0 && waitlist == waitingListCapacity
        ) return SessionStatusKey.FULL
        // Here available is below one, either because the booking is BOOKED or because no space is
        // free.
        if (isWaitListEnabled && available < 1) return SessionStatusKey.WAITLIST
        if (!isWaitListEnabled && available < 1) return SessionStatusKey.FULL
        // Reached only when a BOOKED item still has space; a waitlist count of zero or more then
        // reads as waitlist.
        if (isWaitListEnabled && waitlist != null && waitlist >= 0) return SessionStatusKey.WAITLIST
        return SessionStatusKey.FULL
    }

/** Label style sent by the server, or null when any of its colours is missing. */
fun MFBookingBadges.labelStyleFromServer(): MFAStatusLabelStyle? {
    // Any colour that fails to parse drops the whole style, so callers fall back to theme colours
    // rather than mixing them.
    val style = newStyleInfo ?: return null
    val background = toComposeColor(style.bgColor) ?: return null
    val text = toComposeColor(style.textColor) ?: return null
    val border = toComposeColor(style.borderColor) ?: return null
    return MFAStatusLabelStyle(background, text, border)
}

/** Session key of the item, from its event status and booking status. */
fun MFScheduleItem.eventStatusKey(): SessionStatusKey {
    // Event cancellation outranks every booking status.
    if (eventStatus == EventStatus.CANCELLED) return SessionStatusKey.CANCELLED
    if (eventStatus == EventStatus.CHANGED) {
        // A changed event keeps the booking's key only for these booking states
        when (bookingStatus) {
            // For any other booking status a changed event reports CHANGED; the when below never
            // sees that case.
            BookingStatus.BOOKED, BookingStatus.BOOKED_WAITLIST, BookingStatus.CANCELLED, BookingStatus.CHANGED,
            BookingStatus.NOTIFIED, BookingStatus.TENTATIVE, BookingStatus.ATTENDED -> Unit
            else -> return SessionStatusKey.CHANGED
        }
    }
    return when (bookingStatus) {
        BookingStatus.BOOKED -> SessionStatusKey.BOOKED
        BookingStatus.BOOKED_WAITLIST -> SessionStatusKey.WAITLISTED
        BookingStatus.CANCELLED -> SessionStatusKey.CANCELLED
        BookingStatus.CHANGED -> SessionStatusKey.CHANGED
        BookingStatus.NOTIFIED -> SessionStatusKey.NOTIFIED
        BookingStatus.TENTATIVE -> SessionStatusKey.TENTATIVE
        // Attended bookings share the booked key and its colours.
        BookingStatus.ATTENDED -> SessionStatusKey.BOOKED
        BookingStatus.CHECKED_IN -> SessionStatusKey.CHECKED_IN
        // These unusual booking outcomes are all shown with the tentative key.
        BookingStatus.BOOKED_NO_SHOW_UP,
        BookingStatus.CANCELLED_BY_CENTER,
        BookingStatus.CANCELLED_BY_USER_TOO_LATE,
        BookingStatus.CANCELLED_NO_PRIVILEGE -> SessionStatusKey.TENTATIVE
        // Statuses without a booking of the member's own read as bookable.
        else -> SessionStatusKey.AVAILABLE
    }
}

/** Trimmed new UI label, falling back to the trimmed plain label, or "" when neither is set. */
fun MFBookingBadges?.displayLabel(): String {
    // A blank new label counts as unset, so the plain label is used.
    val newLabel = this?.newUILabel?.trim() ?: ""
    if (newLabel.isNotEmpty()) return newLabel
    return this?.label?.trim() ?: ""
}

/** Builds the availability and session badges shown for a schedule item. */
fun MFScheduleItem.mapV2SessionBadges(): SessionBadgeFields {
    val reservation = this.reservation

    val fields = if (reservation == null || !reservation.isBadgeConfigFromServer) {
        // Badges built from the item's own display strings
        val theme = ThemeManager.theme
        val isCancelled = this.eventStatus == EventStatus.CANCELLED
        val bookingShort = this.getBookingStatusDisplayShortName()?.trim() ?: ""
        // Space text is shown only when the reservation is enabled; a null flag counts as
        // disabled.
        val availableSpace = if (reservation?.enabled == true) this.getAvailableSpaceString()?.trim() ?: "" else ""
        // On a cancelled event the booking text takes over and the space badge is hidden.
        val spaceStatus = if (availableSpace.isNotEmpty() && !(isCancelled && bookingShort.isNotEmpty()))
            CustomStatus(availableSpace) else null
        val spaceStyle = spaceStatus?.let { theme.badgeLabelStyleFor(this.availabilityStatus) }
        val bookingStatus = if (bookingShort.isNotEmpty()) CustomStatus(bookingShort) else null
        val bookingStyle = bookingStatus?.let { theme.badgeLabelStyleFor(this.eventStatusKey()) }
        SessionBadgeFields(spaceStatus, spaceStyle, bookingStatus, bookingStyle)
    } else {
        // Badges configured by the server, with theme styles where the server sends none
        val theme = ThemeManager.theme
        val availableLabel = reservation.availableStatus.displayLabel()
        val availableBadge = if (reservation.enabled == true && reservation.availableStatus != null &&
            availableLabel.isNotEmpty()
        ) CustomStatus(availableLabel) else null
        // Server colours win; theme colours apply only when a badge exists and the server style is
        // missing or incomplete.
        val availableStyle = reservation.availableStatus?.labelStyleFromServer()
            ?: availableBadge?.let { theme.badgeLabelStyleFor(this.availabilityStatus) }
        val sessionLabel = reservation.sessionStatus.displayLabel()
        val eventShort = this.getEventStatusDisplayShortName()?.trim() ?: ""
        val isCancelled = this.eventStatus == EventStatus.CANCELLED
        // The server session label comes first; the event short name is used only for a cancelled
        // event.
        val sessionBadge = when {
            sessionLabel.isNotEmpty() -> CustomStatus(sessionLabel)
            isCancelled && eventShort.isNotEmpty() -> CustomStatus(eventShort)
            else -> null
        }
        val sessionStyle = reservation.sessionStatus?.labelStyleFromServer()
            ?: sessionBadge?.let { theme.badgeLabelStyleFor(this.eventStatusKey()) }
        SessionBadgeFields(availableBadge, availableStyle, sessionBadge, sessionStyle)
    }

    // A lone session badge moves into the first slot
    return if (fields.status == null && fields.sessionStatus != null)
        // For example, with no space badge but a "Booked" badge, "Booked" fills the first slot and
        // the second is null.
        fields.copy(fields.sessionStatus, fields.sessionStatusStyle, null, null) else fields
}
