/*
 * Groups a list of challenge items under one widget that has its own id, name, type and header
 * flags.
 */
package app.explore

data class ExploreChallengeWidget(

    val items: List<ExploreChallengeWidgetItem>?,
    val id: String?,
    val name: String?,

    val header: ExploreChallengeWidgetHeader?,
    val type: String?

) {
    /**
     * Nested items and the header print through their own toString overrides.
     */
    override fun toString(): String {
        return "ExploreChallengeWidget(items=$items, id=$id, name=$name, header=$header, type=$type)"
    }
}
