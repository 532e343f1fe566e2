package com.albelix.v2.userProfile.vm

import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.albelix.utils.AppUtils
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * Starts a logout unless one is already loading; the loading flag keeps repeated taps from sending
 * duplicate requests.
 */
internal fun accountDeleteCheck(viewModel: AccountDeleteViewModel, isAccountDeleted:Boolean) {
    if (viewModel.getMutableUi().value?.loading==true) {
        return;
    }

    viewModel.setLoading(true)
    // Determine which provider was used for login. If the stored user has a
    // non-null provider field, use it; otherwise default to "mf".
    val user = UserRepository.getFirstExternalUserForCurrentAccount()
    // The provider is also passed as the analytics source in logoutSideEffects.
    val provider = user?.providerType ?: "mf"

    AppUtils.runDelayed(null) {
        viewModel.viewModelScope.launch() {
            viewModel.getRepo().logout(
                viewModel.getToken(),
                AppConfig.getInstance().getClientPublicKey(),
                provider
            ) {isSuccess, error ->
                logoutSideEffects(viewModel,isSuccess,isAccountDeleted,error,provider)
            }
        }
    }

}
