/*
 * Handles the single-profile login API state. Success calls onFinish, Failure shows the error
 * message in a snackbar, and any other state is ignored. Both handled cases then reset that state.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.albelix.v2.login.viewmodel.LoginOtpViewModel
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase

suspend fun singleProfileLoginErrorEffect(
    onFinish: () -> Unit,
    viewModel: LoginOtpViewModel,
    snackbarHostState: SnackbarHostState,
    defaultErrorMessage: String,
    apiState: State<UtilityBase>
) {
   when(apiState.value){
       is Success<*>->{
           onFinish()
           viewModel.resetSingleProfileLoginApiState()
       }
       is Failure->{
           val error = (apiState.value as Failure).error
           // A null message falls back to defaultErrorMessage, and the reset below waits until the
           // snackbar is dismissed.
           showErrorSnackbar(snackbarHostState, error.message ?: defaultErrorMessage)
           viewModel.resetSingleProfileLoginApiState()
       }
       else -> {}
   }
}
