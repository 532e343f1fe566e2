/*
 * Loads the current member's profile, first getting provider settings and a provider token for the
 * account's first external user if there is one. Settings are cached in module and the token in
 * token, which are both view-model state kept across calls.
 */
package com.albelix.v2.userProfile.vm

import app.config.AppConfig
import com.albelix.module.BLModule
import com.albelix.module.GSActivityModule
import com.albelix.module.LegendModule
import kl.RepositoryException
import repository.UserRepository

internal suspend fun AccountDeleteViewModel.syncUserProfile() {
    setLoading(true)
    val user = AppConfig.getInstance().mfUser
    // The try block is never reached here, so loading must be switched off before returning.
    if (user == null) {
        setLoading(false)
        return
    }
    val external = UserRepository.getFirstExternalUserForCurrentAccount()
    try {
        // Provider settings are fetched only while module is unset, so later calls reuse them.
        if (external != null && module == null) {
            repo.getAccountProviderSettings(external.providerId)
                .also { module = it }
        }
        val pt = external?.providerType.orEmpty()
        // A nonempty token is reused rather than refetched; it is cleared after the profile call
        // and on any failure, so a retry fetches a new one.
        if (pt.isNotEmpty() && token.isEmpty()) {
            // The provider type picks the token source. A module of another type fails its cast
            // and ends in the catch block, and unknown types leave the token empty.
            token = when (pt) {
                "gs" -> if (AppConfig.getInstance().isClerkEnabled) {
                    repo.fetchGSClerkToken(external!!)
                } else {
                    repo.fetchGSToken(module as GSActivityModule, external!!)
                }
                "bl" -> repo.fetchBLToken(module as BLModule, external!!)
                "legend" -> repo.fetchLegendToken(module as LegendModule, external!!)
                "ES" -> "token"
                else -> ""
            }
        }
        val memberId = user.memberId
        if (memberId != null) {
            // An empty token is sent as null. Without a member id no profile loads and the token
            // is kept.
            setProfile(repo.getUserProfile(memberId, token.ifEmpty { null }, external?.let { repository.UserRepository.getProviderName(it) }))
            token = ""
            refreshUiState()
        }
    } catch (e: Exception) {
        token = ""
        val apiError = (e as? RepositoryException)?.apiError
        showError(apiError?.error ?: "Error", apiError?.description ?: e.message ?: "Unknown error")
    } finally {
        setLoading(false)
    }
}
