/*
 * Participated variant of BookingStatus, holding its label and colours, where borderColor is
 * nullable.
 */
package app.booking

data class ParticipatedStatus(
    override val label: String,
    override val backgroundColor: Int,
    override val textColor: Int,
    override val borderColor: Int?,
) : BookingStatus()
