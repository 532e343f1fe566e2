/*
 * Handles the two provider steps of ProfileViewModel's token chain, chosen by the type constant
 * given at construction. On failure, each type ends the token step, and only GS logs an analytics
 * event. On success, BL stores the returned module and GS stores the returned JWT token. Each then
 * calls loginWithExternalUser again to go on to the next step.
 */
package app.login2

import app.config.AppConfig
import app.ralrilix.GsTokenRequest
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import request.ApiError
import request.BaseRequest
import request.RequestCallback

const val PROVIDER_GS = 0
const val PROVIDER_BL = 1

class ProviderCallback(private val viewModel: ProfileViewModel, private val type: Int) : RequestCallback {

    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        // A type other than the two constants does nothing in either method.
        when (type) {
            PROVIDER_BL -> viewModel.onTokenRefreshed()
            PROVIDER_GS -> {
                logRequestFailure(AnalyticsEvent.GS_TOKEN_FAILURE, request, error)
                viewModel.onTokenRefreshed()
            }
        }
    }

    override fun onRequestSucceeded(request: BaseRequest, response: Any) {
        when (type) {
           PROVIDER_BL -> {
               val module = response as Module
               // Once module is set, the bl user gets past the provider-settings check and reaches
               // the login call.
               viewModel.module = module
               AppConfig.getInstance().mfUser?.let(viewModel::loginWithExternalUser)
           }
           PROVIDER_GS -> {
               val model = response as GsTokenRequest
               // With a non-empty token, the next loginWithExternalUser call skips the provider
               // logins and sends the account request. mfUser!! throws if no user is signed in.
               viewModel.token = model.jwtToken
               viewModel.loginWithExternalUser(AppConfig.getInstance().mfUser!!)
           }
        }
    }
}
