/*
 * Wires the profile selection screen to ProfileLoginViewModel. Profiles are parsed from the back
 * stack argument and handed to the view model, and a watcher on the login state receives onFinish.
 * The view model is scoped to this destination's back stack entry, so it lives as long as the
 * entry and survives recomposition.
 */
package com.albelix.v2.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.profile.ui.ProfileSelectionScreen
import com.albelix.module.Module
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import com.albelix.v2.login.viewmodel.ProfileLoginViewModelFactory
import org.json.JSONArray
import profile.ProfileDetail

/**
 * Content of the "profile_selection/{profilesJson}" destination, which the OTP screen opens when
 * the e-mail belongs to more than one profile: the profiles come URL-encoded in the route, the
 * chosen one is logged in with, and a successful login finishes the flow.
 *
 * @param module nullable [Module] passed to the view model factory and the selection log
 * @param navController [NavHostController] that goes back to the OTP screen
 * @param onFinish callback for a finished login
 * @param backStackEntry [NavBackStackEntry] holding the profiles argument
 */
@Composable
fun ProfileSelectionRoute(
    module: Module?,
    navController: NavHostController,
    onFinish: () -> Unit,
    backStackEntry: NavBackStackEntry
) {
    // Parsed once per back stack entry, not on every recomposition. A missing argument gives "[]"
    // and so an empty array, while malformed JSON makes JSONArray throw JSONException.
    val profiles: List<ProfileDetail> = remember(backStackEntry) {
        val encoded = backStackEntry.arguments?.getString("profilesJson") ?: "[]"
        ProfileDetail.fromJsonArray(JSONArray(encoded))
    }
    val viewModel: ProfileLoginViewModel =
        viewModel(viewModelStoreOwner = backStackEntry, factory = ProfileLoginViewModelFactory(module))
    val loginApiState = viewModel.loginApiState.collectAsState()
    // Runs again whenever the view model or the parsed list changes, handing the profiles to the
    // view model.
    LaunchedEffect(viewModel, profiles) { setProfiles(viewModel, profiles) }
    // Keyed on the current login state value, so the watcher runs afresh for every new state the
    // view model emits.
    LaunchedEffect(loginApiState.value) { loginSuccessWatcher(onFinish, viewModel, loginApiState) }
    // The handler is remembered per view model. A null module becomes a new Module() here, while
    // the factory above still receives the nullable value.
    val onProfileSelected = remember(viewModel) { ProfileSelectionHandler(module ?: Module(), viewModel, 0) }
    ProfileSelectionScreen(
        onBackClick = { navController.popBackStack() },
        onProfileSelected = onProfileSelected,
        viewModel = viewModel
    )
}
