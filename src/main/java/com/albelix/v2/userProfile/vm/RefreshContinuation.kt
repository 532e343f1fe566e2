/*
 * Reloads the deletion setup first, then requests account deletion.
 */
package com.albelix.v2.userProfile.vm

internal suspend fun AccountDeleteViewModel.refresh() {
    loadAccountDeleteSetup()
    requestAccountDeletion()
}
