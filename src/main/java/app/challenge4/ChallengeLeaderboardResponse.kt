/*
 * Leaderboard payload pairing challenge info with participants; either part may be null.
 */
package app.challenge4

data class ChallengeLeaderboardResponse(
    val challenge: ChallengeLeaderboardInfo?,
    val participants: List<ChallengeParticipant>?
)
