/*
 * Routes a finished email OTP login by the API state and the loaded profiles. It acts only on
 * Success: one profile is authenticated directly, several go to onVerifyCode, and none either
 * calls onNoProfile or logs a failure and raises the empty-profiles alert.
 */
package com.albelix.v2.login.otpValidation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import analytics.EmailLoginAnalytics
import com.albelix.module.Module
import com.albelix.v2.login.viewmodel.LoginOtpViewModel
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase
import profile.ProfileDetail
import request.ApiError

suspend fun emailLoginProfileCheck(
    onNoProfile: (() -> Unit)? = null,
    viewModel: LoginOtpViewModel,
    module: Module,
    email: String,
    onVerifyCode: (List<ProfileDetail>) -> Unit,
    apiState: State<UtilityBase>,
    profiles: State<List<ProfileDetail>>,
    errorText: String,
    showEmptyProfilesAlert: MutableState<Boolean>
) {
    // Each branch below resets the API state, so routing runs again only after a new Success.
    if (apiState.value is Success<*>) {
        if (profiles.value.isNotEmpty()) {
            if (profiles.value.size == 1) {
                viewModel.resetApiState()
                viewModel.authenticateWithProfile(profiles.value[0])
            } else {
                onVerifyCode(profiles.value)
                viewModel.resetApiState()
            }
        } else if (onNoProfile != null) {
            viewModel.resetApiState()
            onNoProfile()
        } else {
            // The logged failure carries errorText as its description, since there is no server
            // error here.
            val error = ApiError().apply {
                setDescription(errorText)
            }
            EmailLoginAnalytics.logEmailLoginFailure(null, module, error, email)
            showEmptyProfilesAlert.value = true
            viewModel.resetApiState()
        }
    }
}
