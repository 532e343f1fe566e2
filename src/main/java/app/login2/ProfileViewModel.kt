/*
 * Loads the profile section through two chains that run side by side, both started by
 * refreshProfile. The token chain is loginWithExternalUser, which callbacks re-enter with new
 * token or module values until an account request is sent. The categories chain is loadCategories.
 * The first chain ends in onTokenRefreshed and the second in onProfileLoaded. The loading flag
 * turns false only once both flags are set, in either order, so the flags must be reset before a
 * refresh starts.
 */
package app.login2

import accounts.AccountRequest
import accounts.CommonUtils
import accounts.UserProfile
import badge.request.UserBadgeConfigRequest
import achievements.Category
import achievements.UiSettings
import androidx.compose.material3.v6_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConfig
import app.ralrilix.GsTokenRequest
import app.legend.api.LoginRequest
import app.map.binder.ProviderSettingsRequest
import app.user.AppUserModel
import booking.api.LoginCall
import com.albelix.module.BLModule
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import request.ApiError
import request.BaseRequest
import repository.UserRepository

class ProfileViewModel: ViewModel () {
    internal val _categories: MutableLiveData<List<Category>> = MutableLiveData ()
    val categories: LiveData<List<Category>> get() = _categories
    /**
     * When set, loadCategories adds the provider and moduleSettingsId parameters.
     */
    var moduleSettingsId : String? = null
    var errorString = ""
    /**
     * An empty token means a provider login is still needed. Callbacks fill it in, and
     * RefreshTokenCallback clears it after the account result, so the next refresh logs in again.
     */
    var token = ""
    val userProfileResponse = MutableLiveData<UserProfile>()
    val profileUiSettings = MutableLiveData<UiSettings>()
    val showError = MutableLiveData<String>()
    /**
     * module starts as a plain Module, so a bl user gets provider settings before the bl login.
     */
    var module : Module = Module()
    /**
     * Starts true so the section shows loading before the first refresh finishes.
     */
    private val _profileSectionLoading = MutableLiveData(true)
    var tokenRefreshed = false
    var profileLoaded = false

    val profileSectionLoading: LiveData<Boolean> get() = _profileSectionLoading

    /**
     * Picks the next step from externalUser, module and token. For a bl user the calls are: first,
     * module is plain, so provider settings are requested; next, module is set and the token is
     * empty, so LoginCall runs; last, the token is set, so the account request is sent.
     */
    fun loginWithExternalUser(user: AppUserModel) {
        val externalUser = UserRepository.getFirstExternalUserForCurrentAccount()
        // This branch runs for a bl user while module is not yet a BLModule.
        if (externalUser != null && externalUser.providerType == "bl" && module !is BLModule) {
            //Request the provider settings
            ProviderSettingsRequest(externalUser.providerId ?: "", ProviderCallback(this, PROVIDER_BL)).execute()
            return
        }
        // The provider branch needs an empty token, so once a callback has stored one, control
        // falls through to the account request. Unlisted provider types fall through too.
        if (externalUser != null && !externalUser.providerType.isNullOrEmpty() && module != null && token.isEmpty()) {
            when (externalUser.providerType) {
                "bl" -> {
                    // If module is not a BLModule, baseUrl and apikey become empty strings and
                    // providerId is left unset.
                    val m = module as? BLModule
                    val baseUrl = (m)?.baseUrl ?: ""
                    val loginCall = LoginCall(baseUrl, RefreshTokenCallback(this@ProfileViewModel), 0)
                    loginCall.email = externalUser.userName
                    loginCall.password = externalUser.password
                    if (m != null) {
                        loginCall.providerId = m.identityProviderId
                    }
                    loginCall.addParam("apikey", m?.apiKey ?: "")
                    loginCall.execute()
                    return
                }

                // Log in with the legend provider to get a new token
                "legend" -> {
                    val url: String = AppConfig.getInstance().legendOauthAccessTokenUrl
                    val loginRequest = LoginRequest(url, LegendCallback(this@ProfileViewModel))
                    externalUser.userName?.let { loginRequest.putParam("username", it) }
                    externalUser.password?.let { loginRequest.putParam("password", it) }
                    loginRequest.providerId = externalUser.providerId
                    loginRequest.execute()
                    return
                }

                "gs" -> {
                    //Request Tokens
                    GsTokenRequest(ProviderCallback(this@ProfileViewModel, PROVIDER_GS))
                            .apply {
                                providerId = externalUser.providerId
                            }.execute()
                    return
                }

                "ES" -> {
                    // Sets a fixed non-empty token and ends the token step with no request. A
                    // later call in the same refresh would therefore go to the account request.
                    token = "token"
                    onTokenRefreshed()
                    return
                }
            }
        }
        // No provider login applies, so load the account with the current token
        val account = AccountRequest(user.memberId, 0, RefreshTokenCallback(this))
        account.addHeader("token", this.token)
        account.execute()
    }

    fun loadCategories( loginId: String) {
        // Its result reaches LegendCallback, whose onSuccess and onError both call
        // onProfileLoaded.
        val request = UserBadgeConfigRequest(loginId, LegendCallback(this))
        moduleSettingsId?.let { id ->
            request.addParam("provider", "clubready")
            request.addParam("moduleSettingsId", id)
        }
        request.execute()
    }

    /**
     * With userRefresh true, only the categories are reloaded, and the flags and the loading state
     * are left as they are.
     */
    fun refreshProfile(userRefresh: Boolean = false) {
        val mfUser = AppConfig.getInstance().mfUser
        val loginId = mfUser?.memberId

        if (userRefresh) {
            loginId?.let { nonNullLoginId ->
                loadCategories(nonNullLoginId)
            }
        } else {
            // The reset must come before any request starts. Otherwise a stale true flag from the
            // last refresh would end loading as soon as the first chain finished.
            tokenRefreshed = false
            profileLoaded = false
            // Show loading state
            _profileSectionLoading.value = true

            if (mfUser != null && loginId != null) {
                // Both chains start at once, and each one calls back through its own callback.
                loginWithExternalUser(mfUser)
                loadCategories(loginId)

            } else {
                // Mark token refresh as complete
                onTokenRefreshed()
                profileLoaded = true
                //If the token refresh is done too, stop loading
                if(tokenRefreshed) _profileSectionLoading.postValue(false)
            }
        }
    }

    /**
     * Example: if the token chain ends first, tokenRefreshed becomes true and nothing is posted;
     * when this call comes later, it posts false.
     */
    fun onProfileLoaded() {
        profileLoaded = true
        if(tokenRefreshed) _profileSectionLoading.postValue(false)
    }

    fun onTokenRefreshed(){
        tokenRefreshed = true
        if(profileLoaded) _profileSectionLoading.postValue(false)
    }

}

// Records a failed request with its error, duration and url
fun logRequestFailure(event: AnalyticsEvent, request: BaseRequest, error: ApiError) {
    // Collects the error parameters, the request's deadline value under "duration", and its url
    // into one recorder.
    val recorder = AnalyticsEventRecorder()
    recorder.putErrorParams(error)
    v6_2.v(event, recorder, "eventType", "sourceId", null)
    recorder.putResponseParam(request.deadline, "duration")
    v6_2.w(recorder, "url", request.url)
}
