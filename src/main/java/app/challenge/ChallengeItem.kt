/*
 * Describes one challenge. Only id and title are required; all other fields, including the nested
 * image, progress and badge, may be null, and dates are kept as strings.
 */
package app.challenge

data class ChallengeItem(
    val id: String,
    val description: String?,
    val shortDescription: String?,
    val challengeStartText: String?,
    val challengeEndText: String?,
    val type: String?,
    val endDate: String?,
    val title: String,
    val image: ChallengeImage?,
    val participantCount: Int?,
    val isRecurring: Boolean?,
    val isTrending: Boolean?,
    val startDate: String?,
    val hasStarted: Boolean?,
    val userProgress: ChallengeUserProgress?,
    val badgeIcon: ChallengeBadgeIcon?,
    val hasJoined: Boolean?
)
