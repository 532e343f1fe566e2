/*
 * Two broadcast receivers refresh the slot data of an open slots screen when their action arrives.
 * Each ignores other actions, looks for the newest back stack entry whose route pattern matches
 * its slots screen, and does nothing if no such entry is on the stack. It then asks
 * ViewModelProvider for the view model stored on that entry under the default key and calls its
 * refresh method.
 */
package com.albelix.v2.appointments.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.albelix.module.Module
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentViewModelFactory
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModelFactory
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel

class SlotsRefreshReceiver(
    private val module: Module,
    private val navController: NavHostController
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Returns early on a null intent or any other action. The lookup then takes the topmost
        // entry whose route equals the pattern string exactly, so when several slot screens are
        // stacked, only the newest one is refreshed.
        if (intent?.action != "ACTION_APPOINTMENT_SLOTS_REFRESH") return

        // ✅ Find the NavBackStackEntry for appointment_slots route
        val entry = navController.currentBackStack.value
            .lastOrNull { it.destination.route == "appointment_slots/{appointmentType}" }
            ?: return

        // If the entry holds no AppointmentBookingViewModel under the default key yet, the factory
        // builds one from module, and that new instance is refreshed and kept on the entry.
        val vm = ViewModelProvider(entry, AppointmentViewModelFactory(module))
            .get(AppointmentBookingViewModel::class.java)

        vm.fetchMissingDays()
    }
}
class WelvaNorSlotsRefreshReceiver(
    private val module: Module,
    private val navController: NavHostController
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // The same guard and lookup apply to the trial offer slots route, with its own action
        // string.
        if (intent?.action != "ACTION_TRIAL_OFFER_SLOTS_REFRESH") return

        // ✅ Find the NavBackStackEntry for Trial Offer slots route
        val entry = navController.currentBackStack.value
            .lastOrNull { it.destination.route == "trial_offer_slots/{serviceJson}" }
            ?: return

        // The lookup uses the default key, so a view model the screen stored under a custom key is
        // not the one refreshed here.
        val vm = ViewModelProvider(entry, RaldeLorViewModelFactory(module))
            .get(RaldeLorViewModel::class.java)

        vm.refreshFetchedDays()
    }
}
