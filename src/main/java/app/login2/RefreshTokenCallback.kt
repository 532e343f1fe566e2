/*
 * Handles two steps of ProfileViewModel's token chain. As a RequestCallback it takes the bl login
 * result: it stores the token and re-enters loginWithExternalUser, or ends the token step if there
 * is none. As an ApiCallback it takes the account result: it posts the profile, clears the token
 * and ends the token step. Every path ends with onTokenRefreshed, except the re-entry, which
 * leaves that to the next step.
 */
package app.login2

import accounts.UserProfile
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.user.AppUserModel
import com.albelix.utils.AnalyticsEvent
import request.ApiError
import request.BaseRequest
import request.RequestCallback

class RefreshTokenCallback(private val viewModel: ProfileViewModel) : RequestCallback, ApiCallback {
    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        logRequestFailure(AnalyticsEvent.BL_TOKEN_REFRESH_FAILURE, request, error)
        viewModel.onTokenRefreshed()
    }

    override fun onRequestSucceeded(request: BaseRequest, response: Any) {
        val model = response as AppUserModel
        // A null token becomes empty, and without a token the login is not repeated.
        viewModel.token = model.token ?: ""
        if (model.token.isNullOrEmpty()) {
            viewModel.onTokenRefreshed()
            return
        }
        // With the token set, the next call sends the account request, whose result comes back to
        // onSuccess or onError below.
        viewModel.loginWithExternalUser(AppConfig.getInstance().mfUser!!)
    }

    override fun onSuccess(request: ApiRequest, response: Any?) {
        // A response of any other non-null type throws ClassCastException.
        val userProfile = response as UserProfile?
        if (userProfile != null) {
            // The token is cleared only when a profile arrived. On a null response it is kept.
            viewModel.token = ""
            viewModel.userProfileResponse.postValue(userProfile)
        }
        viewModel.onTokenRefreshed()
    }

    override fun onError(request: ApiRequest, error: ApiError?) {
        // Clearing the token makes the next refresh start the provider login again.
        viewModel.token = ""
        viewModel.onTokenRefreshed()
    }
}
