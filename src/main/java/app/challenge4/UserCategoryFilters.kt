/*
 * Holds nullable gender and age-group filter values as plain strings.
 */
package app.challenge4

data class UserCategoryFilters(
    val gender: String?,
    val ageGroup: String?
)
