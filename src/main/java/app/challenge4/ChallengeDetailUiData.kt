/*
 * Holds display-ready values for a challenge detail view, mixing required text, dates and flags
 * with nullable fields for optional pieces such as image, badge, rank and progress.
 */
package app.challenge4

data class ChallengeDetailUiData(
    val title: String?,
    val recurringLabel: String?,
    val description: String,
    val qualifyingActivities: List<String>,
    val dateStart: String,
    val dateEnd: String,
    val hasStarted: Boolean,
    val challengeEndText: String,
    val challengeStartText: String,
    val hasJoined: Boolean,
    val participantCount: Long,
    val participants: List<Participant>,
    val imageUrl: String?,
    val earn: String?,
    val type: String?,
    val badgeIconUrl: String?,
    val userRank: Int?,
    val totalParticipants: Long?,
    val progressLabel: String?,
    val progressValue: Long?,
    val showLeaderboard: Boolean
) {
    /**
     * The companion inherits ChallengeMapper, so its members are callable through the class name
     * itself.
     */
    companion object : ChallengeMapper()
}
