/*
 * Serves as the composable body of a navigation destination and picks one of three screens by
 * destination. The appointment-types and trial-offer branches build view models scoped to the back
 * stack entry, and their clicks push further routes through NavActions. Their back action goes to
 * the callbacks lambda. The profile branch decodes profiles from the route argument, hands them to
 * a login view model and calls callbacks once login succeeds, while its back button only pops the
 * nav stack.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.albelix.module.Module
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModel2
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModel2Factory
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import com.albelix.v2.login.viewmodel.ProfileLoginViewModelFactory
import com.albelix.v2.raldelor.ui.RaldeLorServiceList
import com.albelix.v2.raldelor.viewmodel.RaldeLorServiceListViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModelFactory
import fitness.nav.NavActions
import java.net.URLDecoder
import org.json.JSONArray
import profile.Profile
import app.profile.ui.ProfileSelectionScreen

/**
 * Content of a navigation destination. [destination] selects the screen:
 * 0 appointment types, 1 profile selection, any other value trial-offer services.
 */
internal class AppointmentsNavContent(
    private val module: Module,
    private val callbacks: () -> Unit,
    private val navController: NavHostController,
    private val destination: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        when (destination) {
            0 -> {
                // Scoping to backStackEntry keeps one view model per destination entry, so it
                // survives recomposition and is cleared when the entry leaves the back stack.
                val viewModel: AppointmentTypesViewModel2 =
                    viewModel(
                        viewModelStoreOwner = backStackEntry,
                        factory = AppointmentTypesViewModel2Factory(module),
                        extras = backStackEntry.defaultViewModelCreationExtras,
                    )
                val onBack = { callbacks() }
                // A booking click pushes the slots route built from the clicked item.
                AppointmentTypesScreen(
                    viewModel = viewModel,
                    onBackClick = onBack,
                    onBookingClick = {
                        NavActions(navController).invoke(AppointmentDestinations.slotsRoute(it))
                    },
                    title = module.name,
                )
            }

            1 -> {
                // Profiles arrive URL-encoded as a JSON array in the route arguments.
                val profilesJson = backStackEntry.arguments?.getString("profilesJson") ?: "[]"
                // A missing argument falls back to "[]", which gives an empty profile list.
                // Malformed JSON in the decoded text makes JSONArray throw during composition.
                val profiles = Profile.fromJsonArray(JSONArray(URLDecoder.decode(profilesJson, "UTF-8")))
                // No owner or extras are passed here, so the view model comes from the default
                // owner in the current composition.
                val viewModel: ProfileLoginViewModel =
                    viewModel(factory = ProfileLoginViewModelFactory(module))
                val loginState = viewModel.loginApiState.collectAsState()
                // Keyed on Unit, so profiles are handed over once when this branch enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.setProfiles(profiles)
                }
                // Re-runs each time the login state value changes, so callbacks fires on the state
                // change that counts as successful.
                LaunchedEffect(loginState.value) {
                    if (viewModel.isLoginSuccessful(loginState.value)) {
                        callbacks()
                    }
                }
                // Selecting a profile starts the login; the result flows back through
                // loginApiState into the effect above.
                ProfileSelectionScreen(
                    onBackClick = { navController.popBackStack() },
                    onProfileSelected = { viewModel.loginWithProfile(module, it) },
                    viewModel = viewModel,
                )
            }

            else -> {
                // This branch is scoped the same way as branch 0, with its own factory.
                val viewModel: RaldeLorServiceListViewModel =
                    viewModel(
                        viewModelStoreOwner = backStackEntry,
                        factory = RaldeLorViewModelFactory(module),
                        extras = backStackEntry.defaultViewModelCreationExtras,
                    )
                val onBack = { callbacks() }
                // A service click opens the slots route. When the list resolves to a single
                // service, the screen can skip ahead straight to the booking route.
                RaldeLorServiceList(
                    viewModel = viewModel,
                    onBackClick = onBack,
                    onServiceClick = {
                        NavActions(navController).invoke(AppointmentDestinations.welvaNorSlotsRoute(it))
                    },
                    onSingleServiceAutoNavigate = {
                        NavActions(navController).invoke(AppointmentDestinations.welvaNorBookingRoute(it))
                    },
                    title = module.name,
                )
            }
        }
    }
}
