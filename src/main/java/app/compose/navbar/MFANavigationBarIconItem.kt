/*
 * Holds one navigation bar icon: its drawable resource, spoken description, optional test tag and
 * click action, all keyed by a string id.
 */
package app.compose.navbar

import java.util.UUID

data class MFANavigationBarIconItem(
    val id: String,
    val iconResId: Int,
    val contentDescription: String,
    val testTag: String? = null,
    val onClick: () -> Unit
) {
    /**
     * Each call generates a fresh random id, so otherwise identical items still get distinct ids.
     */
    constructor(
        iconResId: Int,
        contentDescription: String,
        testTag: String? = null,
        onClick: () -> Unit
    ) : this(
        id = UUID.randomUUID().toString(),
        iconResId = iconResId,
        contentDescription = contentDescription,
        testTag = testTag,
        onClick = onClick
    )
}
