/*
 * Holds one row of an achievements list, which is either a header or a badge entry, with a mutable
 * count.
 */
package achievements

data class AchievementListItem(
    var category: String?,
    val isHeader: Boolean,
    var badgeInfo: BadgeConfig?,
    var count : Int
){
    companion object {
        fun duplicate(item: AchievementListItem): AchievementListItem {
            // Gives the same result as a plain copy(), and the copy shares its badgeInfo object
            // with the original.
            return item.copy(
                category = item.category,
                isHeader = item.isHeader,
                badgeInfo = item.badgeInfo,
                count = item.count
            )
        }
    }
}
