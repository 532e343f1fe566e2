/*
 * Holds challenge metadata from a leaderboard response; every field is nullable, so readers must
 * handle absent values.
 */
package app.challenge4

data class ChallengeLeaderboardInfo(
    val id: String?,
    val title: String?,
    val metricType: String?,
    val metricUnit: String?,
    val participantCount: Long?,
    val userJoined: Boolean?,
    val challengeStarted: Boolean?,
    val userRank: Int?,
    val userCategoryFilters: UserCategoryFilters?
)
