/*
 * Cancelled variant of BookingStatus; borderColor may be null when no border applies.
 */
package app.booking

data class CancelledStatus(
    override val label: String,
    override val backgroundColor: Int,
    override val textColor: Int,
    override val borderColor: Int?,
) : BookingStatus()
