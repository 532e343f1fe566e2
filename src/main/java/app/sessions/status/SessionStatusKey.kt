/*
 * Lists the badge keys a session can map to. The order of the constants fixes their ordinals, so
 * reordering them changes ordinal values and compareTo results.
 */
package app.sessions.status

/** Badge key of a session, from its booking, event and availability status. */
enum class SessionStatusKey {
    AVAILABLE,
    BOOKED,
    ATTENDED,
    PARTICIPATION,
    CANCELLED,
    CANCELLED_BY_CENTER,
    CANCELLED_BY_USER_TOO_LATE,
    CANCELLED_NO_PRIVILEGE,
    BOOKED_NO_SHOW_UP,
    FULL,
    WAITLIST,
    WAITLISTED,
    NOTIFIED,
    TENTATIVE,
    CHANGED,
    CHECKED_IN,
}
