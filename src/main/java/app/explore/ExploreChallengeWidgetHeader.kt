/*
 * Holds two nullable display flags for a widget header, one for view-all and one for the title.
 */
package app.explore

data class ExploreChallengeWidgetHeader(

    val displayViewAll: Boolean?,
    val displayTitle: Boolean?

) {
    override fun toString(): String {
        return "ExploreChallengeWidgetHeader(displayViewAll=$displayViewAll, displayTitle=$displayTitle)"
    }
}
