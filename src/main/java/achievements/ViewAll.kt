/*
 * Pairs an optional label with an optional url; both are nullable.
 */
package achievements

data class ViewAll(
    val label: String?,
    val url: String?
)
