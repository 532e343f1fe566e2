package app.booking.ui2

/**
 * Immutable display content for an MFA slot card.
 */
data class MFASlotCardContent(
    val formattedStartTime: String,
    val durationMinutes: String?,
    val title: String,
    val locationName: String?,
    val leaderName: String?,
    val bookButtonLabel: String,
    val showBookButton: Boolean,
    val bookButtonEnabled: Boolean,
    val statusLabel: String?
)
