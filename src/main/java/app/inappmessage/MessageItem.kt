/*
 * Holds one in-app message entry as plain strings; only id and type are required, and every other
 * field may be null.
 */
package app.inappmessage

data class MessageItem(
    val id: String,
    val type: String,
    val bgColor: String?,
    val effect: String?,
    val icon: String?,
    val title: String?,
    val alignment: String?,
    val textColor: String?,
    val text: String?,
    val label: String?,
    val scale: String?,
    val action: String?,
    val thumb: String?,
    val width: String?,
    val height: String?,
    val value: String?
)
