/*
 * Display-ready leaderboard state, filled by ChallengeLeaderboardMapper.fromResponse from a
 * response.
 */
package app.challenge4

data class ChallengeLeaderboardUiData(
    val participants: List<Participant>,
    val totalParticipants: Long?,
    val userRank: Int?,
    val metricType: String?,
    val metricUnit: String?,
    val userCategoryFilters: UserCategoryFilters?
) {
    /**
     * The companion inherits the mapper, so ChallengeLeaderboardUiData.fromResponse(response)
     * builds an instance.
     */
    companion object : ChallengeLeaderboardMapper()
}
