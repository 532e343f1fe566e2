/*
 * Wraps the badge icon's URL, which the mapper copies into badgeIconUrl.
 */
package app.challenge4

data class ChallengeBadgeIcon(
    val iconUrl: String?
)
