/*
 * Holds one hour's occupancy count. The secondary constructor derives the label from the hour, so
 * hour 7 becomes "07:00".
 */
package app.occupancy

data class OccupancySlot(
    val hour: Int,
    val occupants: Int,
    val label: String,
    /** Hour type reported by the API (e.g. historical/live/predicted). */
    val hourTypeFromApi: String? = null
) {
    constructor(hour: Int, occupants: Int, hourTypeFromApi: String? = null) : this(
        hour = hour,
        occupants = occupants,
        label = "%02d:00".format(hour),
        hourTypeFromApi = hourTypeFromApi
    )
}
