/*
 * Mutable data holder for a club's address, selection time and account link.
 */
package app.club

data class ClubEntity(
    val id: Int,
    var name: String?,
    var zip: String?,
    var city: String?,
    var street: String?,
    var country: String?,
    var lastSelected: Long?,
    var accountId: String?
)
