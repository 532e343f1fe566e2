/*
 * Converts linked member items into profile-switch entries and drops any item lacking a non-blank
 * referenced id or name. Whether the viewer is an admin is worked out once for the whole list, and
 * that single flag then sets each entry's permission restriction.
 */
package app.sessions.status

import com.albelix.utils.AppUtils
import com.albelix.v2.sessions.model.MFLinkedMemberItem
import com.albelix.v2.sessions.model.ProfileSwitchMember

fun List<MFLinkedMemberItem>.toProfileSwitchMembers(currentUserId: String): List<ProfileSwitchMember> {
    // Falls back to the member matching the current user when the logged-in entry has no role.
    val isAdmin = this.firstOrNull { it.isLoggedInUser }?.role?.equals("Admin", ignoreCase = true)
        ?: this.firstOrNull { it.referencedUserId == currentUserId }?.role?.equals("Admin", ignoreCase = true)
        ?: false
    return mapNotNull { item ->
        val refId = item.referencedUserId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        val refName = item.referencedUserName?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        ProfileSwitchMember(
            providerUserId = refId,
            displayInitial = item.referencedUserInitials.orEmpty(),
            displayName = refName,
            roleSubtitle = item.label.orEmpty(),
            avatarUrl = AppUtils.getAvatarUrl(refId),
            isPermissionRestricted = !isAdmin || !item.role.equals("Owner", ignoreCase = true),
            isLoggedInUser = item.isLoggedInUser,
        )
    }
}
