/*
 * Fetches the login settings once, as the view model is created. The state starts as
 * DefaultVerificationState, then becomes SuccessState or ErrorState when the fetch ends.
 * verificationStrings returns the strings only while the state is a success.
 */
package com.albelix.v2.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.repository.LoginRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VerificationViewModel(
    private val repository: LoginRepository
) : ViewModel() {

    // State Management
    private val _state = MutableStateFlow<LoginViewModelBase>(DefaultVerificationState)
    val state: StateFlow<LoginViewModelBase> = _state

    @JvmField
    var initialized = false


    init {
        if (!initialized) {
            initialized = true
            _state.value = DefaultVerificationState

            viewModelScope.launch {
                try {
                    val strings = repository.fetchLoginSettings()
                    // The cast runs inside the try, so a result that is not VerificationStrings
                    // also ends as ErrorState.
                    _state.value = SuccessState(strings as VerificationStrings?)
                } catch (e: Throwable) {
                    _state.value = ErrorState(e.message)
                }
            }
        }
    }

    // Getters
    val verificationStrings: VerificationStrings?
        get() = (_state.value as? SuccessState)?.strings
}
