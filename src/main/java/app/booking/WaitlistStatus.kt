/*
 * Waitlist variant of BookingStatus with a label, colour values and a nullable border colour.
 */
package app.booking

data class WaitlistStatus(
    override val label: String,
    override val backgroundColor: Int,
    override val textColor: Int,
    override val borderColor: Int?,
) : BookingStatus()
