/*
 * Deletes the current member's account through the repository, showing loading during the call and
 * navigating afterwards on success.
 */
package com.albelix.v2.userProfile.vm

import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import errors.ApiErrorException
import kotlinx.coroutines.launch

internal suspend fun AccountDeleteViewModel.deleteAccount() {
    // With no user or member id this returns before loading is switched on, so the screen does not
    // change.
    val user = AppConfig.getInstance().mfUser ?: return
    val memberId = user.memberId ?: return
    setLoading(true)
    try {
        repo.deleteAccount(memberId, user.providerId)
        setLoading(false)
        // Navigation runs in a separate coroutine on the view model's scope.
        viewModelScope.launch { performPostDeleteNavigation(true) }
    } catch (e: Exception) {
        // A failure stops loading and shows the server's error, falling back to fixed text.
        setLoading(false)
        val apiError = (e as? ApiErrorException)?.apiError
        showError(apiError?.error ?: "Error", apiError?.description ?: e.message ?: "Unknown error")
    }
}
