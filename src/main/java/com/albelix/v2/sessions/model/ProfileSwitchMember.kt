package com.albelix.v2.sessions.model

/**
 * Domain model for a member shown in the Profile Switch screen.
 */
data class ProfileSwitchMember(
    val id: String,
    val initials: String,
    val name: String,
    val relationshipLabel: String = "",
    val avatarBackgroundColorArgb: Int,
    val isSwitchEnabled: Boolean = true,
    val isCurrentUser: Boolean = false
)
