/*
 * When an OTP email is pending, clears it and the continue state, then opens the OTP route with
 * the email URI-encoded as one path segment.
 */
package com.albelix.v2.raldelor.ui

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel

fun navigateToOtpBlock(
    pendingOtpEmail: State<String?>,
    leadViewModel: WelvaNorLeadViewModel,
    navController: NavHostController,
) {
    val email = pendingOtpEmail.value ?: return
    leadViewModel.clearPendingOtpEmail()
    leadViewModel.resetContinueApiState()
    navController.navigate("trial_offer_otp/" + Uri.encode(email))
}
