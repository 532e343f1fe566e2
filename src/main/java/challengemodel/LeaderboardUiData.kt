/*
 * Maps a leaderboard answer into one LeaderboardUiData with entries ordered by rank. Missing names
 * and initials become empty strings, while the numbers stay nullable.
 */
package challengemodel

import app.challenge4.ChallengeLeaderboardResponse

/** One row of a challenge leaderboard. */
data class LeaderboardEntry(
    val rank: Int?,
    val name: String,
    val initials: String,
    val metricValue: Double?,
)

/** A challenge leaderboard as the detail screen's sheet shows it, in rank order. */
data class LeaderboardUiData(
    val title: String,
    val totalParticipants: Long?,
    val userRank: Int?,
    val metricUnit: String?,
    val entries: List<LeaderboardEntry>,
) {
    companion object {
        /** The sheet data of a leaderboard answer; participants without a rank go last. */
        @JvmStatic
        fun fromResponse(response: ChallengeLeaderboardResponse): LeaderboardUiData {
            val info = response.challenge
            // sortedBy is stable and treats a null rank as Int.MAX_VALUE. So ranks 3, null, 1 come
            // out as 1, 3, null, and equal ranks keep the answer's order.
            val entries = response.participants.orEmpty()
                .map {
                    LeaderboardEntry(
                        rank = it.rank,
                        name = it.name.orEmpty(),
                        initials = it.initials.orEmpty(),
                        metricValue = it.metricValue,
                    )
                }
                .sortedBy { it.rank ?: Int.MAX_VALUE }
            // Without challenge info the title is empty, and the participant count, user rank and
            // unit are null.
            return LeaderboardUiData(
                title = info?.title.orEmpty(),
                totalParticipants = info?.participantCount,
                userRank = info?.userRank,
                metricUnit = info?.metricUnit,
                entries = entries,
            )
        }
    }
}
