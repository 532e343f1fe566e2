/*
 * Describes a button's text, fill colour and text colour, and the BadgeAction it triggers.
 */
package achievements

data class OnCompletionActionButton(
    val content: String?,
    val fillColor: String?,
    val textColor: String?,
    val action: BadgeAction?
)
