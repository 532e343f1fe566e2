/*
 * Booked variant of BookingStatus, holding its label, colour values and an optional border colour.
 */
package app.booking

data class BookedStatus(
    override val label: String,
    override val backgroundColor: Int,
    override val textColor: Int,
    override val borderColor: Int?,
) : BookingStatus()
