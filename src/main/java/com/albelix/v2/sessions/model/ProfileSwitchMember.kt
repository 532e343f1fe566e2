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

/**
 * A member from a linked-member entry: a restricted member cannot be switched to; [avatarUrl] is
 * the ARGB colour of the member's avatar circle.
 */
fun ProfileSwitchMember(
    providerUserId: String,
    displayInitial: String,
    displayName: String,
    roleSubtitle: String,
    isPermissionRestricted: Boolean,
    isLoggedInUser: Boolean,
    avatarUrl: Int,
): ProfileSwitchMember = ProfileSwitchMember(
    id = providerUserId,
    initials = displayInitial,
    name = displayName,
    relationshipLabel = roleSubtitle,
    avatarBackgroundColorArgb = avatarUrl,
    isSwitchEnabled = !isPermissionRestricted,
    isCurrentUser = isLoggedInUser,
)
