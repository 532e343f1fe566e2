/*
 * Maps sessions-model profile-switch members one-to-one onto profile-switch UI items, keeping list
 * order.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.ui.graphics.Color
import com.albelix.v2.sessions.model.ProfileSwitchMember
import app.compose.profile.MFAProfileSwitchItem

fun ProfileSwitchMember.toUiItem(): MFAProfileSwitchItem = MFAProfileSwitchItem(
    id = id,
    initials = initials,
    name = name,
    relationshipLabel = relationshipLabel,
    avatarBackgroundColor = Color(avatarBackgroundColorArgb),
    isEnabled = isSwitchEnabled,
    isCurrentUser = isCurrentUser
)

fun List<ProfileSwitchMember>.toUiItems(): List<MFAProfileSwitchItem> = map { it.toUiItem() }
