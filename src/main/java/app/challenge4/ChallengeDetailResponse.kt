/*
 * Groups a challenge with its participants and the user; ChallengeMapper converts it.
 */
package app.challenge4

data class ChallengeDetailResponse(
    val challenge: Challenge?,
    val participants: List<ChallengeParticipant>?,
    val user: ChallengeUser?
)
