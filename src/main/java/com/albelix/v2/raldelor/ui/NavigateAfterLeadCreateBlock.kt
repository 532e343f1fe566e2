package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel

/**
 * Does nothing unless the flag is true; otherwise resets the view model's pending navigation and
 * continue state, then passes the created lead id to setPendingBookAfterLogin.
 */
fun navigateAfterLeadCreateBlock(
    pendingNavigateAfterLeadCreate: State<Boolean>,
    leadViewModel: WelvaNorLeadViewModel,
    navController: NavHostController,
) {
    if (!pendingNavigateAfterLeadCreate.value) return
    leadViewModel.clearPendingNavigation()
    leadViewModel.resetContinueApiState()
    setPendingBookAfterLogin(navController, leadViewModel.createdLeadId.value)
}
