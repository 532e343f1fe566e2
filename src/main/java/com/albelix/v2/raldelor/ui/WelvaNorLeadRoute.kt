/*
 * Defines the lead flow's three nav destinations: the lead form, the check of the e-mailed code
 * and the profile choice. Each reads its argument from the back stack entry and scopes its view
 * model to that entry, so each visit gets its own model, cleared when the entry leaves the stack.
 * Moves between screens come from effects on observed state and from NavigationAction and
 * NavActions objects whose kind numbers pick the move.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.trial.WelvaNorLeadNavArgs
import com.albelix.module.Module
import com.albelix.v2.appointments.ui.NavigationAction
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModelFactory
import com.google.gson.Gson

/**
 * The "trial_offer_lead/{leadArgs}" destination (destination 1 of mybookings.ui.NavDestinationContent,
 * which the build leaves out): the lead form of [WelvaNorLeadNavArgs] in the route, its view model
 * scoped to this entry; the code sent for the e-mail opens trial_offer_otp, a created lead goes
 * back to the detail to book. A missing "leadArgs" leaves the screen blank.
 */
@Composable
fun WelvaNorLeadRoute(module: Module, navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // Returning here creates no view model and no effects; a malformed value makes fromJson throw.
    val encoded = backStackEntry.arguments?.getString("leadArgs") ?: return
    val leadNavArgs = Gson().fromJson(encoded, WelvaNorLeadNavArgs::class.java)
    // The factory is used only on the entry's first composition; later it is ignored because the
    // entry's store already holds the model.
    val viewModel = viewModel<WelvaNorLeadViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = WelvaNorLeadViewModelFactory(module, leadNavArgs)
    )
    val pendingOtp = viewModel.pendingOtpEmail.collectAsState()
    val pendingCreate = viewModel.pendingNavigateAfterLeadCreate.collectAsState()
    // Each effect is keyed on its flow's current value, so it restarts on every change, back to
    // null included, and its block gets the State, the view model and the controller.
    LaunchedEffect(pendingOtp.value) { navigateToOtpBlock(pendingOtp, viewModel, navController) }
    LaunchedEffect(pendingCreate.value) { navigateAfterLeadCreateBlock(pendingCreate, viewModel, navController) }
    // Remembered per controller, the NavigationAction of kind 11 keeps one identity across
    // recompositions.
    RaldeLorLeadScreen(
        viewModel = viewModel,
        onRegister = remember(navController) { NavigationAction(navController, 11) }
    )
}

/**
 * The "trial_offer_otp/{email}" destination (destination 2 of mybookings.ui.NavDestinationContent):
 * the code mailed to the lead's e-mail, checked as the login's OTP screen checks it; an e-mail of
 * more than one profile opens trial_offer_profile_selection (NavActions 7); once the member is
 * signed in, the detail below the lead form books (NavigationAction 14); cancelling returns to the
 * lead form (NavigationAction 15).
 */
@Composable
fun WelvaNorLeadOtpRoute(module: Module, navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // A missing e-mail does not stop the screen: the view model and code screen are still built
    // with the fallback.
    val email = backStackEntry.arguments?.getString("email") ?: ""
    val otpViewModel = viewModel<com.albelix.v2.login.viewmodel.LoginOtpViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = com.albelix.v2.login.viewmodel.LoginOtpViewModelFactory(module, email)
    )
    // Each NavigationAction is remembered per controller and cast to () -> Unit; onResendCode is a
    // new ViewModelLaunchAction on every composition, and onDialogDismiss reads the profiles when
    // the dialog closes, not when composed.
    @Suppress("UNCHECKED_CAST")
    com.albelix.v2.login.otpValidation.OTPVerificationScreen(
        email = email,
        onBackClick = remember(navController) { NavigationAction(navController, 12) } as () -> Unit,
        onWrongEmailClick = remember(navController) { NavigationAction(navController, 13) } as () -> Unit,
        onVerifyCode = remember(otpViewModel) { { code: String -> otpViewModel.validateOTP(code) } },
        onResendCode = com.albelix.v2.login.ui.ViewModelLaunchAction(otpViewModel, 0) as () -> Unit,
        onFinish = remember(navController) { NavigationAction(navController, 14) } as () -> Unit,
        onCancelLogin = remember(navController) { NavigationAction(navController, 15) } as () -> Unit,
        viewModel = otpViewModel,
        onDialogDismiss = { fitness.nav.NavActions(navController, 7).invoke(otpViewModel.profiles.value) },
    )
}

/**
 * The "trial_offer_profile_selection/{profilesJson}" destination (destination 3 of
 * mybookings.ui.NavDestinationContent): the profiles of the e-mail, URL-encoded in the route; the
 * chosen one signs in, and a signed-in profile sends the detail below the lead form on to book.
 */
@Composable
fun WelvaNorProfileSelectionRoute(module: Module, navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // Decoded once per entry; a missing argument gives an empty array and so no profiles, and
    // malformed JSON throws JSONException.
    val profiles = remember(backStackEntry) {
        val encoded = backStackEntry.arguments?.getString("profilesJson") ?: "[]"
        profile.ProfileDetail.fromJsonArray(org.json.JSONArray(encoded))
    }
    val loginViewModel = viewModel<com.albelix.v2.login.viewmodel.ProfileLoginViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = com.albelix.v2.login.viewmodel.ProfileLoginViewModelFactory(module)
    )
    val loginState = loginViewModel.loginApiState.collectAsState()
    // Keyed on the model and the list, the profiles are handed to the model once per entry.
    LaunchedEffect(loginViewModel, profiles) { setProfilesContinuation(loginViewModel, profiles) }
    // Restarts on each new login state value, handing the block the model, the controller and the
    // State.
    LaunchedEffect(loginState.value) { loginNavigationContinuation(loginViewModel, navController, loginState) }
    // Back uses NavigationAction kind 10; the selection handler, kind 1, is remembered per module
    // and login model.
    @Suppress("UNCHECKED_CAST")
    app.profile.ui.ProfileSelectionScreen(
        onBackClick = remember(navController) { NavigationAction(navController, 10) } as () -> Unit,
        onProfileSelected = remember(module, loginViewModel) { com.albelix.v2.login.ui.ProfileSelectionHandler(module, loginViewModel, 1) },
        viewModel = loginViewModel,
    )
}
