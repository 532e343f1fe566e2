/*
 * Has the same fields as ChallengeParticipant except metricValue; every field is nullable.
 */
package app.challenge4

data class ChallengeUser(
    val id: String?,
    val accountId: String?,
    val name: String?,
    val initials: String?,
    val rank: Int?,
    val hasJoined: Boolean?,
    val progress: ChallengeProgress?
)
