package com.albelix.v2.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.albelix.module.Module
import app.map.binder.BaseActivity
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.viewmodel.DefaultLoginViewModel
import com.albelix.v2.login.viewmodel.LoginViewModelBase

/**
 * Navigation graph of the login verification screens (email, otp etc),
 * starting at the email verification destination.
 *
 * @param navController [NavHostController] object to navigate between the composable views
 * @param strings nullable [VerificationStrings] custom strings for the screens ( optional )
 * @param viewModel instance of [LoginViewModelBase] to manage UI logic calls
 * @param onBackClick callback for when user clicks on back icon
 * @param onFinish callback passed on to the verification screens
 */
@Composable
fun MagicLineLoginNavGraph(
    navController: NavHostController,
    strings: VerificationStrings? = null,
    viewModel: LoginViewModelBase = DefaultLoginViewModel,
    onBackClick: () -> Unit,
    onFinish: () -> Unit
) {
    // The module is read only when the context is a BaseActivity; any other context gives a null
    // module, which the routes accept.
    val module: Module? =
        (LocalContext.current as? BaseActivity)?.module

    // Graph builder, kept across recompositions while its inputs stay the same
    val navGraphBuilder = remember(strings, module, onBackClick, navController, viewModel, onFinish) {
        // Rebuilt only when one of the keyed inputs changes, so NavHost keeps the same graph
        // across recompositions with equal inputs.
        val graph: androidx.navigation.NavGraphBuilder.() -> Unit = {
            composable("email_verification") { entry ->
                LoginComposableRoutes(module, onBackClick, navController, strings, viewModel).invoke(this, entry)
            }
            composable("otp_verification/{email}") { entry ->
                LoginComposableRoutes(module, navController, onBackClick, onFinish, strings).invoke(this, entry)
            }
            composable("profile_selection/{profilesJson}") { entry ->
                ProfileSelectionRoute(module, navController, onFinish, entry)
            }
        }
        graph
    }

    // The start destination must match a route registered by the builder, or NavHost cannot
    // resolve the first screen.
    NavHost(
        navController,
        "email_verification",
        builder = navGraphBuilder
    )
}
