/*
 * Handles a completed login. When the login API state holds a Success, it resets that state on the
 * view model and passes null to setPendingBookAfterLogin. Any other state does nothing.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.State
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase
import androidx.navigation.NavHostController

internal fun loginNavigationContinuation(
    profileSelectionViewModel: ProfileLoginViewModel,
    navController: NavHostController,
    loginApiState: State<UtilityBase>,
) {
    if (loginApiState.value is Success<*>) {
        profileSelectionViewModel.resetLoginApiState()
        setPendingBookAfterLogin(navController, null)
    }
}
