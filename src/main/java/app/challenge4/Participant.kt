/*
 * Initials and name are required here, while rank, metricValue and id default to null.
 */
package app.challenge4

data class Participant(
    val initials: String,
    val name: String,
    val rank: Int? = null,
    val metricValue: Double? = null,
    val id: String? = null
)
