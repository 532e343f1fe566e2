/*
 * Describes one badge: its texts, several image URLs, a nullable progress value, an optional
 * progress split, the date it was achieved and an optional completion button.
 */
package achievements

data class BadgeConfig(
    val id: String?,
    val name: String?,
    val description: String?,
    val iconUrl: String?,
    val colouredUrl: String?,
    val grayscaleUrl: String?,
    val outlineUrl: String?,
    val progress: Double?,
    val detailUrl: String?,
    val progressSplit: ProgressSplit?,
    val progressBarSubTitle: String?,
    val achievedDate: String?,
    val onCompletionActionButton: OnCompletionActionButton?
)
