/*
 * Holds one challenge's fields as received, all of them nullable, including nested image, badge,
 * reward and progress objects; ChallengeMapper reads it and fills missing values with defaults for
 * display.
 */
package app.challenge4

data class Challenge(
    val id: String?,
    val type: String?,
    val isRecurring: Boolean?,
    val startDate: String?,
    val endDate: String?,
    val title: String?,
    val description: String?,
    val shortDescription: String?,
    val image: ChallengeImage?,
    val badgeIcon: ChallengeBadgeIcon?,
    val reward: ChallengeReward?,
    val hasStarted: Boolean?,
    val participantCount: Long?,
    val isTrending: Boolean?,
    val userProgress: ChallengeProgress?,
    val hasJoined: Boolean?,
    val challengeStartText: String?,
    val challengeEndText: String?,
    val qualifyingActivities: List<String>?,
    val showLeaderboard: Boolean?
)
