/*
 * Holds one challenge participant's record; every field, including metric value and progress, is
 * nullable.
 */
package app.challenge4

data class ChallengeParticipant(
    val id: String?,
    val accountId: String?,
    val name: String?,
    val initials: String?,
    val rank: Int?,
    val hasJoined: Boolean?,
    val metricValue: Double?,
    val progress: ChallengeProgress?
)
