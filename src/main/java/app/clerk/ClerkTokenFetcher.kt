/*
 * Builds and sends a Clerk token request for a provider, attaching a stored refresh token when one
 * exists. Both two-argument entry points end in the three-argument fetch, which passes "Clerk
 * Login" as the log source.
 */
package app.clerk

import app.auth2.ApiRequest
import app.support.TokenRequest
import app.user.AppUserModel
import repository.UserRepository

object ClerkTokenFetcher {


    @JvmStatic
    fun fetchClerkLogin(providerId: String, callback: LoginCallback) {
        fetch(providerId, "Clerk Login", callback)
    }

    @JvmStatic
    fun fetch(providerId: String, callback: LoginCallback) {
        fetchClerkLogin(providerId, callback)
    }

    @JvmStatic
    fun fetch(providerId: String, logSource: String, callback: LoginCallback) {
        val apiRequest: ApiRequest = TokenRequest(ClerkTokenCallback(logSource, providerId, callback))
        apiRequest.addParam("providerId", providerId)
        val user: AppUserModel? = UserRepository.getUserByProviderId(providerId)
        // Prefer the access token, fall back to the plain token
        val refreshToken: String? = user?.let { it.accessToken ?: it.token }
        // An empty access token is not null, so the plain token is not tried in that case and no
        // clerkRefresh parameter is sent.
        refreshToken?.takeIf { it.isNotEmpty() }?.let { apiRequest.addParam("clerkRefresh", it) }
        apiRequest.send()
    }

}
