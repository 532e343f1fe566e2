/*
 * Wraps a single nullable icon URL string for a challenge badge.
 */
package app.explore

data class ExploreChallengeBadgeIcon(
    val iconUrl: String?
) {
    override fun toString(): String {
        return "ExploreChallengeBadgeIcon(iconUrl=$iconUrl)"
    }
}
