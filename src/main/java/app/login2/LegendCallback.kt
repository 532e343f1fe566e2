/*
 * Receives results for ProfileViewModel from two requests. As a RequestCallback it handles the
 * legend login: it stores the returned token and calls loginWithExternalUser again, or ends the
 * token step if there is no token. As an ApiCallback it handles the badge config request from
 * loadCategories: it posts categories and UI settings and then ends the profile step.
 */
package app.login2

import achievements.Achievements
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.user.AppUserModel
import com.albelix.utils.AnalyticsEvent
import request.ApiError
import request.BaseRequest
import request.RequestCallback

class LegendCallback(private val viewModel: ProfileViewModel) : RequestCallback, ApiCallback {
    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        logRequestFailure(AnalyticsEvent.LEGEND_REFRESH_TOKEN_FAILURE, request, error)
        viewModel.onTokenRefreshed()
    }

    override fun onRequestSucceeded(request: BaseRequest, response: Any) {
        val model = response as AppUserModel
        // A null token becomes empty, and without a token the login is not repeated.
        viewModel.token  = model.token ?: ""
        if (model.token.isNullOrEmpty()) {
            viewModel.onTokenRefreshed()
            return
        }
        // With the token now non-empty, a legend user skips the provider branch, which needs an
        // empty token, and the account request is sent. mfUser!! throws if no user is signed in.
        viewModel.loginWithExternalUser(AppConfig.getInstance().mfUser!!)
    }

    override fun onSuccess(request: ApiRequest, response: Any?) {
        if (response is Achievements) {
            val achievements = response as Achievements

            // postValue is used, so these callbacks need not run on the main thread.
            viewModel._categories.postValue(achievements.categories)
            viewModel.profileUiSettings.postValue(achievements.uiSettings)

        }
        // Called whatever the response type, so the loading flag can still clear when the response
        // is not Achievements.
        viewModel.onProfileLoaded()
    }

    override fun onError(request: ApiRequest, error: ApiError?) {
        // The description may be null, and it is posted as is.
        viewModel.showError.postValue(error?.description)
        viewModel.onProfileLoaded()
    }
}
