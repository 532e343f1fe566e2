/*
 * Groups badges under a title and subtitle, with an optional view-all flag and target, and any
 * field may be null.
 */
package achievements

data class Category(
    val title: String?,
    val subTitle: String?,
    val showViewAll: Boolean?,
    val viewAll: ViewAll?,
    val badgeConfigs: List<BadgeConfig>?
)
