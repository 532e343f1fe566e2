/*
 * Stores an achievement id and, when it is non-empty, starts an AchievementRequest for the
 * signed-in member. The request gets a "provider" parameter if a provider was stored beforehand
 * with setProviderForExternalProviders. isLoading is posted true as the request starts.
 */
package app.login2

import achievementapi.AchievementRequest
import achievements.Achievements
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth2.ApiRequest
import app.config.AppConfig
import app.user.AppUserModel
import app.callbacks2.LogoutCallback

class BadgeViewModel : ViewModel () {
    private val _achievementId: MutableLiveData<String> = MutableLiveData ()
    private val _badgeInfo: MutableLiveData<Achievements> = MutableLiveData ()

    val badgeInfo: LiveData<Achievements> get() = _badgeInfo
    val showError = MutableLiveData<Boolean>()
    var errorString = ""
    val isLoading = MutableLiveData<Boolean>()
    var provider: String? = null

    /**
     * The request is built only when the id is non-empty and the current user has a memberId.
     * Otherwise targetRequest stays null, and the safe calls skip both addParam and execute.
     */
    fun setAchievementId(achievementId: String){
        _achievementId.value = achievementId
        if (_achievementId.value != null && _achievementId.value!!.isNotEmpty()) {
            isLoading.postValue(true)
            val user: AppUserModel? = AppConfig.getInstance().mfUser
            val loginId: String? = user?.memberId
            var targetRequest: ApiRequest? = null
            loginId?.let {
                _achievementId.value?.let {
                    targetRequest = AchievementRequest(loginId, _achievementId.value!!, LogoutCallback(this, 19))
                }
            }
            // The provider is read here, at request time, so it must be set before the id for it
            // to be sent.
            provider?.let {
                targetRequest?.addParam("provider", it)
            }
            targetRequest?.execute()
        }
    }

    fun setProviderForExternalProviders(provider: String){
        this.provider = provider
    }
}
