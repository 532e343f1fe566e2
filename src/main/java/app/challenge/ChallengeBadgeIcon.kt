/*
 * Holds the icon URL for a challenge's badge, which may be null.
 */
package app.challenge

data class ChallengeBadgeIcon(
    val iconUrl: String?
)
