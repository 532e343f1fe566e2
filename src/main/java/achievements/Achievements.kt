/*
 * Top-level achievements data for one account: optional UI settings and an optional list of
 * categories.
 */
package achievements

data class Achievements(
    val accountId: String?,
    val uiSettings: UiSettings?,
    val categories: List<Category>?
)
