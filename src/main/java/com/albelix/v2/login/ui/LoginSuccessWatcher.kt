package com.albelix.v2.login.ui

import androidx.compose.runtime.State
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import com.albelix.v2.utility.Success

/**
 * Once [loginApiState] holds a successful result, invokes [onFinish]
 * and resets the login state of [viewModel].
 *
 * @param onFinish Callback to invoke after a successful login.
 * @param viewModel [ProfileLoginViewModel] whose login state is reset.
 * @param loginApiState [State] that holds the state of the login call.
 */
suspend fun loginSuccessWatcher(
    onFinish: () -> Unit,
    viewModel: ProfileLoginViewModel,
    loginApiState: State<*>
) {

    // Only a Success value triggers anything; any other state, including null, leaves both the
    // callback and the view model untouched.
    if (loginApiState.value is Success<*>) {
        onFinish()
        // The state is reset after onFinish so a later check does not run the finish callback
        // again for the same result.
        viewModel.resetLoginApiState()
    }
}
