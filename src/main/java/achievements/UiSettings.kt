/*
 * Holds nullable display settings; only backgroundUrl can be reassigned after construction.
 */
package achievements

data class UiSettings(
    val isImage: Boolean?,
    val textColor: String?,
    val backgroundColor: String?,
    var backgroundUrl: String?
)
