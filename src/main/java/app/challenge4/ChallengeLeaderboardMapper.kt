/*
 * Turns a leaderboard response into leaderboard UI data, copying the challenge's counts, rank,
 * metric and filters unchanged.
 */
package app.challenge4

open class ChallengeLeaderboardMapper {
    fun fromResponse(response: ChallengeLeaderboardResponse): ChallengeLeaderboardUiData? {
        // A missing challenge yields null, while a missing participants list just becomes an empty
        // list.
        val challenge = response.challenge ?: return null
        return ChallengeLeaderboardUiData(
            participants = response.participants.orEmpty().map {
                // Null initials and names become empty strings; rank, metric value and id pass
                // through as they are.
                app.challenge4.Participant(it.initials.orEmpty(), it.name.orEmpty(), it.rank, it.metricValue, it.id)
            },
            totalParticipants = challenge.participantCount,
            userRank = challenge.userRank,
            metricType = challenge.metricType,
            metricUnit = challenge.metricUnit,
            userCategoryFilters = challenge.userCategoryFilters
        )
    }
}
