/*
 * Drives the one-time-code login step: validateOTP sends a six-character code with the fixed email
 * to the repository, stores the returned profiles and reports the outcome in apiState.
 * authenticateWithProfile then logs in one chosen profile and reports through
 * singleProfileLoginApiState. Requests run in viewModelScope, and the reset methods put a flow
 * back to IdleState so the next result is noticed.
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
import org.json.JSONArray
import profile.ProfileDetail

class LoginOtpViewModel(
    internal val repository: LoginRepository,
    internal val email: String
) : ViewModel() {

    private val _apiState = MutableStateFlow<ApiState<Any?>>(IdleState)
    val apiState: StateFlow<ApiState<Any?>> = _apiState

    internal val _resendApiState = MutableStateFlow<ApiState<Any>>(IdleState)
    val resendApiState: StateFlow<ApiState<Any>> = _resendApiState

    private val _profiles = MutableStateFlow<List<ProfileDetail>>(emptyList())
    val profiles: StateFlow<List<ProfileDetail>> = _profiles

    internal val _singleProfileLoginApiState = MutableStateFlow<ApiState<Any?>>(IdleState)
    val singleProfileLoginApiState : StateFlow<ApiState<Any?>> = _singleProfileLoginApiState

    fun authenticateWithProfile(profile: ProfileDetail) {
        viewModelScope.launch {
            // runCatching turns any repository exception into Failure carrying the Throwable.
            val result = runCatching { repository.validateLogin(profile) }
            result.onSuccess {
                _singleProfileLoginApiState.value = Success(it)
            }.onFailure {message ->
                _singleProfileLoginApiState.value = Failure(message)
            }
        }
    }

    fun resetApiState() {
        _apiState.value = IdleState
    }

    fun resetSingleProfileLoginApiState() {
        _singleProfileLoginApiState.value = IdleState
    }


    fun validateOTP(otp: String) {
        // Other lengths are ignored without touching apiState: "12345" does nothing, while
        // "123456" starts a request.
        if (otp.length != 6) return
        viewModelScope.launch {
            _apiState.value = LoadingState
            runCatching {
                repository.validateOTP(otp, email)
            }.onSuccess { response ->
                _profiles.value = ProfileDetail.fromJsonArray(response as JSONArray)
                _apiState.value = Success(response)
            }.onFailure { throwable ->
                _apiState.value = Failure(throwable)
            }
        }
    }

    /** The OTP screen's name for [validateOTP]. */
    fun validateOtp(otp: String) = validateOTP(otp)
}
