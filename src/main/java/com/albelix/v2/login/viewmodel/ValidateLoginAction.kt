/*
 * Logs in with the chosen profile through the repository. It moves _singleProfileLoginApiState
 * from LoadingState to Success(Unit), or to Failure holding the thrown error. It must run inside a
 * coroutine.
 */
package com.albelix.v2.login.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import profile.ProfileDetail

suspend fun LoginOtpViewModel.validateLogin(profile: ProfileDetail) {
    _singleProfileLoginApiState.value = LoadingState
    try {
        repository.validateLogin(profile)
        _singleProfileLoginApiState.value = Success(Unit)
    } catch (e: Throwable) {
        _singleProfileLoginApiState.value = Failure(e)
    }
}
