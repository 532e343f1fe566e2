package app.compose.profile

import androidx.compose.ui.graphics.Color

/**
 * One member in the profile switcher: initials on a coloured circle, the name and the
 * relationship label. A disabled member is shown greyed and cannot be selected.
 */
data class MFAProfileSwitchItem(
    val id: String,
    val initials: String,
    val name: String,
    val relationshipLabel: String = "",
    val avatarBackgroundColor: Color,
    val isEnabled: Boolean = true,
    val isCurrentUser: Boolean = false,
)
