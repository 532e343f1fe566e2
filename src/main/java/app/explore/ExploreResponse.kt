/*
 * Top-level result that holds an account's challenge widgets plus a status, id, name and creation
 * and update timestamps kept as strings.
 */
package app.explore

data class ExploreResponse(
    val status: String?,
    val accountId: String?,
    val widgets: List<ExploreChallengeWidget>?,
    val id: String?,
    val updatedAt: String?,
    val createdAt: String?,
    val name: String?

) {


    /**
     * Widgets print recursively through each nested toString.
     */
    override fun toString(): String {
        return "ExploreResponse(status=$status, accountId=$accountId, widgets=$widgets, id=$id, updatedAt=$updatedAt, createdAt=$createdAt, name=$name)"
    }

}
