/*
 * Catch-all BookingStatus variant carrying a label, colour values and an optional border.
 */
package app.booking

data class OtherStatus(
    override val label: String,
    override val backgroundColor: Int,
    override val textColor: Int,
    override val borderColor: Int?,
) : BookingStatus()
