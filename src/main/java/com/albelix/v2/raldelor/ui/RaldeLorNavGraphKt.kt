/*
 * Builds the navigation host for a trial-offer booking flow tied to one Module. It picks a start
 * route, keeps a slot-refresh effect alive for the current controller and module, and declares six
 * routes that screens move between. A chosen service travels as Gson JSON, URI-encoded into the
 * slots route path. Booking from the slots or detail screen goes through setPendingBookAfterLogin,
 * which marks the detail entry's saved state and pops back before a login route is pushed with a
 * URL-encoded return target.
 */
@file:JvmName("RaldeLorNavGraphKt")
package com.albelix.v2.raldelor.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.albelix.module.Module
import com.albelix.v2.appointments.ui.AppointmentSlotsRefreshEffect
import androidx.navigation.NavHostController
import java.net.URLEncoder

@Composable
fun RaldeLorNavGraph(
    navController: NavHostController,
    module: Module,
    onFinish: () -> Unit,
) {
    // Keyed on module, so the filters are parsed and the start route is chosen again only when the
    // module changes. With no preselected service the flow opens on the services list. Otherwise
    // it opens directly on the slots route for that service.
    val (startRoute, filtersConfig) = remember(module) {
        val filters = parseRaldeLorFiltersConfig(module)
        val preselected = filters.preselectedService
        val route = if (preselected == null) "trial_offer_services" else {
            val json = Gson().toJson(preselected)
            // Uri.encode escapes "/", braces and quotes, so the JSON fits in the single
            // {serviceJson} path segment.
            val encoded = android.net.Uri.encode(json)
            "trial_offer_slots/$encoded"
        }
        route to filters
    }
    // Toasts use the application context, which outlives any one screen in the graph.
    val context = LocalContext.current.applicationContext
    // When navController or module changes, the old receiver is disposed and a new one is created.
    // runCatching drops any exception thrown while disposing.
    DisposableEffect(navController, module) {
        // The refresh effect's result is invoked with this DisposableEffect scope, and what that
        // returns is kept so it can be disposed.
        val receiver = AppointmentSlotsRefreshEffect(context, navController, module, 1)(this)
        onDispose { runCatching { receiver.dispose() } }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        NavHost(
            navController = navController,
            startDestination = startRoute,
            modifier = Modifier.fillMaxSize(),
        ) {
            composable("trial_offer_services") {
                WelvaNorServicesScreen(
                    module = module,
                    onMessage = { if (it.isNotBlank()) Toast.makeText(context, it, Toast.LENGTH_SHORT).show() },
                    onBack = onFinish,
                    onServiceSelected = { service ->
                        val json = Gson().toJson(service)
                        val encoded = android.net.Uri.encode(json)
                        navController.navigate("trial_offer_slots/$encoded")
                    },
                    filtersConfig = filtersConfig,
                )
            }
            composable(
                route = "trial_offer_slots/{serviceJson}",
                arguments = listOf(navArgument("serviceJson") { type = NavType.StringType }),
            ) { backStackEntry ->
                val serviceJson = backStackEntry.arguments?.getString("serviceJson").orEmpty()
                // For booking, setPendingBookAfterLogin pops back first. Login is then pushed on
                // top of what remains, which is the detail entry when one exists. URLEncoder uses
                // form encoding, so spaces become "+".
                WelvaNorSlotsScreen(
                    module = module,
                    onMessage = { if (it.isNotBlank()) Toast.makeText(context, it, Toast.LENGTH_SHORT).show() },
                    onBack = { navController.popBackStack() },
                    onBookSlot = { leadId, returnTo ->
                        setPendingBookAfterLogin(navController, leadId)
                        val encodedReturn = URLEncoder.encode(returnTo, "UTF-8")
                        navController.navigate("login?returnTo=$encodedReturn")
                    },
                    onOpenMembership = { navController.navigate("membership_products") },
                    servicePayloadEncoded = serviceJson,
                    filtersConfig = filtersConfig,
                    navController = navController,
                )
            }
            composable(
                route = "trial_offer_detail/{navArgs}",
                arguments = listOf(navArgument("navArgs") { type = NavType.StringType }),
            ) { backStackEntry ->
                val requestKey = backStackEntry.arguments?.getString("navArgs").orEmpty()
                // Detail uses the same booking path. If it is the current entry, popping back to
                // it non-inclusively leaves it on top, and login lands directly above it.
                WelvaNorDetailScreen(
                    requestKey = requestKey,
                    onMessage = { if (it.isNotBlank()) Toast.makeText(context, it, Toast.LENGTH_SHORT).show() },
                    onBack = { navController.popBackStack() },
                    onBookSlot = { leadId, returnTo ->
                        setPendingBookAfterLogin(navController, leadId)
                        val encodedReturn = URLEncoder.encode(returnTo, "UTF-8")
                        navController.navigate("login?returnTo=$encodedReturn")
                    },
                    onOpenMembership = { navController.navigate("membership_products") },
                    module = module,
                    navController = navController,
                )
            }
            // This route and the two below pass their whole back-stack entry on, and the route
            // composable reads its own argument.
            composable(
                route = "trial_offer_lead/{leadArgs}",
                arguments = listOf(navArgument("leadArgs") { type = NavType.StringType }),
            ) { backStackEntry ->
                WelvaNorLeadRoute(module, navController, backStackEntry)
            }
            composable(
                route = "trial_offer_otp/{email}",
                arguments = listOf(navArgument("email") { type = NavType.StringType }),
            ) { backStackEntry ->
                WelvaNorLeadOtpRoute(module, navController, backStackEntry)
            }
            composable(
                route = "trial_offer_profile_selection/{profilesJson}",
                arguments = listOf(navArgument("profilesJson") { type = NavType.StringType }),
            ) { backStackEntry ->
                WelvaNorProfileSelectionRoute(module, navController, backStackEntry)
            }
        }
    }
}

// Flags the detail entry to resume booking after login and returns to it; without a detail entry it just goes back.
fun setPendingBookAfterLogin(navController: NavHostController, leadId: String?) {
    // getBackStackEntry throws when no entry matches the route template. runCatching turns that
    // into null, which selects the plain pop below.
    val authRequestStore = runCatching {
        navController.getBackStackEntry("trial_offer_detail/{navArgs}")
    }.getOrNull()
    if (authRequestStore != null) {
        // Whatever reads these flags must use the same key constants declared at the end of this
        // file.
        authRequestStore.savedStateHandle[PENDING_BOOK_AFTER_LOGIN] = true
        // A null leadId leaves any lead id stored earlier in place.
        if (leadId != null) {
            authRequestStore.savedStateHandle[PENDING_BOOK_LEAD_ID] = leadId
        }
        // inclusive=false keeps the detail entry, and saveState=false discards the state of every
        // entry popped above it.
        navController.popBackStack("trial_offer_detail/{navArgs}", inclusive = false, saveState = false)
    } else {
        navController.popBackStack()
    }
}

/**
 * Saved-state keys shared by the booking handoff.
 */
private const val PENDING_BOOK_AFTER_LOGIN = "trial_offer_pending_book_after_login"
private const val PENDING_BOOK_LEAD_ID = "trial_offer_pending_book_lead_id"
