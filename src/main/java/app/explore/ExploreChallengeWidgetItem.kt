/*
 * Describes one challenge entry with its text, image, badge, schedule, join and trending flags,
 * participant count and the user's progress. Every field is nullable, so an absent value stays
 * null.
 */
package app.explore

/**
 * Start and end dates are raw, unparsed strings. challengeEndText is typed Any?, unlike
 * challengeStartText, so it can hold any value.
 */
data class ExploreChallengeWidgetItem(

    val title: String?,
    val challengeEndText: Any?,
    val image: ChallengeImage?,
    val isTrending: Boolean?,
    val challengeStartText: String?,
    val type: String?,
    val endDate: String?,
    val badgeIcon: ExploreChallengeBadgeIcon?,
    val id: String?,
    val userProgress: ExploreChallengeProgress?,
    val participantCount: Long?,
    val isRecurring: Boolean?,
    val hasStarted: Boolean?,
    val startDate: String?,
    val shortDescription: String?,
    val hasJoined: Boolean?,
    val description: String?

) {
    /**
     * Prints every field in declaration order, and nested objects use their own toString.
     */
    override fun toString(): String {
        return "ExploreChallengeWidgetItem(title=$title, challengeEndText=$challengeEndText, image=$image, isTrending=$isTrending, challengeStartText=$challengeStartText, type=$type, endDate=$endDate, badgeIcon=$badgeIcon, id=$id, userProgress=$userProgress, participantCount=$participantCount, isRecurring=$isRecurring, hasStarted=$hasStarted, startDate=$startDate, shortDescription=$shortDescription, hasJoined=$hasJoined, description=$description)"
    }

}
