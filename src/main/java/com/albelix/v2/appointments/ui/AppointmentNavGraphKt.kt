/*
 * Builds the appointment navigation host. It picks the start route from the module's filters
 * config, keeps two broadcast receivers registered while the graph is in composition, and hands
 * route setup to appointmentRouteContent. The config and the start route are computed inside
 * remember, so recomposition neither re-parses the config nor changes the start destination. Both
 * receivers hold the same navController and module that the NavHost uses, so a refresh broadcast
 * reaches the view model of the matching back stack entry.
 */
@file:JvmName("AppointmentNavGraphKt")
package com.albelix.v2.appointments.ui

import android.content.IntentFilter
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.google.gson.Gson
import com.albelix.module.Module
import java.net.URLEncoder

@Composable
fun AppointmentNavGraph(
    navController: NavHostController,
    module: Module,
    onFinish: () -> Unit
) {
    // ✅ Parse config once for the entire graph to decide the initial route
    val config = androidx.compose.runtime.remember(module) {
        val config = module.parseAppointmentFiltersConfig()
        // Only skip the type selection screen if a service is explicitly provided
        val preselectedService = config.preselectedService
        // With a preselected service, the type picker is skipped. The service is serialized to
        // JSON and URL-encoded into the slots route's single path segment, so characters such as
        // '/' or '{' in the JSON do not break route matching. Without one, the graph opens on the
        // type list.
        val initialRoute = if (preselectedService != null) {
            val appointmentType = URLEncoder.encode(
                Gson().toJson(
                    preselectedService
                ), "UTF-8"
            )
            "appointment_slots/${appointmentType}"
        } else {
            "appointment_types"
        }
        // Returning both values as a Pair means the start route and the config passed to the route
        // builder always come from the same parse.
        Pair(initialRoute, config)
    }

    val startDestination = config.first
    val appointmentConfig = config.second

    // Listen for slot refresh broadcasts while the graph is shown.
    val context = androidx.compose.ui.platform.LocalContext.current.applicationContext
    // Keyed on navController and module. If either changes, onDispose unregisters the old
    // receivers, and new ones are built around the new values so they do not keep searching a
    // discarded back stack.
    androidx.compose.runtime.DisposableEffect(
        navController, module
    ) {
        val refreshReceiverSlots = SlotsRefreshReceiver(module, navController)
        val refreshReceiverOffers = WelvaNorSlotsRefreshReceiver(module, navController)
        // These are plain custom action strings, and each receiver checks the action again before
        // acting.
        val filterAppt = IntentFilter("ACTION_APPOINTMENT_SLOTS_REFRESH")
        val filterOffer = IntentFilter("ACTION_TRIAL_OFFER_SLOTS_REFRESH")

        // From Android 13, an export flag can be passed at registration. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ✅ Use ContextCompat to pass the receiver export flag
            ContextCompat.registerReceiver(
                context,
                refreshReceiverSlots,
                filterAppt,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                context,
                refreshReceiverOffers,
                filterOffer,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {

            // Older versions accept no export flag, so the two-argument register call is used.
            @Suppress("DEPRECATION") context.registerReceiver(refreshReceiverSlots, filterAppt)

            @Suppress("DEPRECATION") context.registerReceiver(refreshReceiverOffers, filterOffer)
        }

        // Both receivers were registered on the application context, which outlives this
        // composable. They must be unregistered here, or they would stay alive and keep acting on
        // this navController after the graph is gone.
        onDispose {
            context.unregisterReceiver(refreshReceiverSlots)
            context.unregisterReceiver(refreshReceiverOffers)

        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.fillMaxSize(),
            builder = {
                appointmentRouteContent(
                    module = module, onFinish = onFinish, context = context,
                    navController = navController, config = appointmentConfig
                )

            })
    }
}
