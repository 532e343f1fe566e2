/*
 * Describes an action as a type, a value and extra data, all of them nullable strings.
 */
package achievements

data class BadgeAction(
    val actionType: String?,
    val actionValue: String?,
    val actionData: String?
)
