/*
 * Acts on the continue-lead state only while awaitingCreateLeadBook is true: success resets the
 * view model's pending navigation and continue state, then hands the created lead id to
 * setPendingBookAfterLogin.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase

fun navigateAfterContinueLeadBlock(
    awaitingCreateLeadBook: MutableState<Boolean>,
    leadViewModel: WelvaNorLeadViewModel,
    navController: NavHostController,
    continueApiState: State<UtilityBase>,
) {
    if (!awaitingCreateLeadBook.value) return
    // Loading or idle states leave the flag set, so a later call can still act once the state
    // settles.
    when (continueApiState.value) {
        is Success<*> -> {
            awaitingCreateLeadBook.value = false
            leadViewModel.clearPendingNavigation()
            leadViewModel.resetContinueApiState()
            setPendingBookAfterLogin(navController, leadViewModel.createdLeadId.value)
        }
        is Failure -> {
            awaitingCreateLeadBook.value = false
            // Failure pops back to the lead route non-inclusively, so the lead screen stays on
            // top.
            navController.popBackStack("trial_offer_lead/{leadArgs}", false, false)
        }
        else -> Unit
    }
}
