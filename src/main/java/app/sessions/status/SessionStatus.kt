/*
 * Declares the badge status hierarchy, where the object NoStatus marks a session without a badge.
 * The aliases give existing status and badge types the names the session screens use, so both
 * names refer to the same class and can be used interchangeably.
 */
package app.sessions.status

/**
 * Availability or booking status shown on a session badge. Every status but [NoStatus] carries
 * the label to show; see [message].
 */
sealed class SessionStatus

/** No badge is shown. */
object NoStatus : SessionStatus()

/** The same statuses under the names the session screens use. */
typealias AvailableStatus = Available
typealias BookedStatus = Booked
typealias FullStatus = Full
typealias CustomStatus = Custom
typealias InCartStatus = InCart
typealias OnAlertListStatus = OnAlertList
typealias UnpaidStatus = Unpaid
typealias ChangedStatus = Changed

/** The badge pair of a session (availability and booking status with their styles). */
typealias SessionBadgeFields = V2SessionBadgeFields
