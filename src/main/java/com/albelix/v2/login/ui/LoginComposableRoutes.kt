package com.albelix.v2.login.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.albelix.module.Module
import com.albelix.v2.appointments.ui.NavigationAction
import com.albelix.v2.login.emailVerification.EmailVerificationScreen
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.otpValidation.OTPVerificationScreen
import com.albelix.v2.login.viewmodel.EmailViewModel
import com.albelix.v2.login.viewmodel.EmailViewModelFactory
import com.albelix.v2.login.viewmodel.LoginOtpViewModel
import com.albelix.v2.login.viewmodel.LoginOtpViewModelFactory
import com.albelix.v2.login.viewmodel.LoginViewModelBase
import fitness.nav.NavActions

/**
 * Content of the login verification destinations.
 * Kind 0 shows the e-mail verification screen, any other kind the OTP verification screen.
 * @property module nullable [Module] passed to the view model factories
 * @property navController [NavHostController] object to navigate between the composable views
 * @property onBackClick callback for when user clicks on back icon
 * @property dependency the [LoginViewModelBase] of the e-mail screen, or the finish callback of the OTP screen
 * @property strings nullable [VerificationStrings] custom strings to make screens more contextual ( optional )
 */
class LoginComposableRoutes private constructor(
    val kind: Int,
    val module: Module?,
    val navController: NavHostController,
    val onBackClick: () -> Unit,
    val dependency: Any?,
    val strings: VerificationStrings?
) {

    /**
     * E-mail variant: dependency holds the LoginViewModelBase that the kind 0 branch casts back.
     */
    constructor(
        module: Module?,
        onBackClick: () -> Unit,
        navController: NavHostController,
        strings: VerificationStrings?,
        viewModel: LoginViewModelBase
    ) : this(0, module, navController, onBackClick, viewModel, strings)

    /**
     * OTP variant: dependency holds the finish callback that the other branch casts back to a
     * function.
     */
    constructor(
        module: Module?,
        navController: NavHostController,
        onBackClick: () -> Unit,
        onFinish: () -> Unit,
        strings: VerificationStrings?
    ) : this(1, module, navController, onBackClick, onFinish, strings)

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Kind is fixed by the secondary constructor used: 0 for the e-mail screen, 1 for the OTP
        // screen, so the casts of dependency below match what that constructor stored.
        when (kind) {
            0 -> {
                val emailViewModel: EmailViewModel =
                    viewModel(factory = EmailViewModelFactory(this.module))
                // Remembered per navController so recomposition reuses the same navigation action
                // instead of creating a new one each time.
                val navigateToOtpScreen = remember(navController) { NavActions(navController, 2) }
                EmailVerificationScreen(
                    this.onBackClick,
                    navigateToOtpScreen,
                    this.strings,
                    dependency as LoginViewModelBase,
                    emailViewModel
                )
            }
            else -> {
                // The e-mail comes from the navigation arguments; when the argument or the bundle
                // is missing, the fixed fallback address is used so the screen and view model
                // still get a non-null value.
                val email = backStackEntry.arguments?.getString("email") ?: "user@host.example"
                // The e-mail is handed to the factory, so the OTP view model is created for the
                // address known when it is first built; viewModel keeps that instance for this
                // back stack entry.
                val otpViewModel: LoginOtpViewModel =
                    viewModel(factory = LoginOtpViewModelFactory(this.module, email))
                val primaryNavigation = remember(navController) { NavigationAction(navController, 4) }
                val secondaryNavigation = remember(navController) { NavigationAction(navController, 5) }
                val emailNavigation = remember(navController) { NavActions(navController, 3) }
                // Keyed on the view model so the callback always targets the instance currently
                // shown.
                val otpAction: (String) -> Unit = remember(otpViewModel) { { code: String -> otpViewModel.validateOTP(code) } }
                // Keyed on dependency so a new finish callback produces a new wrapper rather than
                // calling a stale one.
                @Suppress("UNCHECKED_CAST")
                val finishAction = remember(dependency) { dependency as () -> Unit }
                @Suppress("UNCHECKED_CAST")
                OTPVerificationScreen(
                    email = email,
                    onBackClick = primaryNavigation as () -> Unit,
                    onWrongEmailClick = secondaryNavigation as () -> Unit,
                    onVerifyCode = otpAction,
                    onResendCode = ViewModelLaunchAction(otpViewModel, 0) as () -> Unit,
                    onFinish = finishAction,
                    onCancelLogin = this.onBackClick,
                    strings = this.strings,
                    viewModel = otpViewModel,
                    // With the profiles loaded, more than one opens the profile selection.
                    onDialogDismiss = { emailNavigation(otpViewModel.profiles.value) }
                )
            }
        }
    }

}
