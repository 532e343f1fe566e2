/*
 * Holds the profiles offered for login and logs in one chosen profile. setProfiles fills the
 * profiles flow. authenticateWithProfile, also reached through loginWithProfile, publishes Loading
 * and then Success or Failure in loginApiState. resetLoginApiState returns that flow to Idle so a
 * repeated attempt is seen as new.
 */
package com.albelix.v2.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.login.repository.LoginRepository
import com.albelix.v2.utility.ApiState
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.ProfileDetail

class ProfileLoginViewModel(
    private val repository: LoginRepository
) : ViewModel() {

    private val _profiles = MutableStateFlow<List<ProfileDetail>>(emptyList())
    val profiles : StateFlow<List<ProfileDetail>> = _profiles

    private val _loginApiState = MutableStateFlow<ApiState<Any?>>(IdleState)
    val loginApiState : StateFlow<ApiState<Any?>> = _loginApiState

    fun authenticateWithProfile(profile: ProfileDetail) {
        viewModelScope.launch {
            // Loading is set before the call, so observers see progress while the repository
            // works.
            _loginApiState.value = LoadingState
            runCatching {
                repository.validateLogin(profile)
            }.onSuccess {
                _loginApiState.value = Success(it)
            }.onFailure { message ->
                _loginApiState.value = Failure(message)
            }
        }
    }

    fun resetLoginApiState() {
        _loginApiState.value = IdleState
    }

    fun setProfiles(profileDetails : List<ProfileDetail>) {
        _profiles.value = profileDetails
    }

    /** No profiles (null) leaves the list empty, as it starts out. */
    @JvmName("setProfilesOrNone")
    fun setProfiles(profileDetails : List<ProfileDetail>?) {
        _profiles.value = profileDetails ?: emptyList()
    }

    /** True once the profile login has returned a result. */
    fun isLoginSuccessful(state: ApiState<Any?>): Boolean = state is Success

    /** Logs in as [profile]; the repository already belongs to [module]. */
    fun loginWithProfile(module: com.albelix.module.Module, profile: ProfileDetail) {
        authenticateWithProfile(profile)
    }

}
