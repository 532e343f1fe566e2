/*
 * Acts as a Compose DisposableEffect body that keeps a LocalBroadcastManager receiver registered
 * only while the effect is alive. The mode picks which receiver class and which action string are
 * used. Each branch creates a new receiver on every invocation, registers it, and returns a handle
 * whose dispose unregisters that same instance.
 */
package com.albelix.v2.appointments.ui

import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffectResult as e1_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import com.albelix.module.Module

/**
 * Registers a local broadcast receiver for slot refreshes while the effect is active.
 * [mode] 0 listens for appointment slot refreshes, any other value for trial-offer slot refreshes.
 */
internal class AppointmentSlotsRefreshEffect(
    private val context: Context,
    private val navController: NavHostController,
    private val module: Module,
    private val mode: Int,
) : (DisposableEffectScope) -> e1_2 {

    /**
     * Runs when the effect enters composition or its keys change. Compose calls dispose on the
     * previous result first, so only one receiver per effect stays registered.
     */
    override operator fun invoke(scope: DisposableEffectScope): e1_2 =
        when (mode) {
            0 -> {
                val receiver = SlotsRefreshReceiver(module, navController)
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, IntentFilter("ACTION_APPOINTMENT_SLOTS_REFRESH"))
                // The handle captures this invocation's receiver; unregistering a different
                // instance would leave this one still listening after the screen leaves.
                object : e1_2 {
                    override fun dispose() {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
                    }
                }
            }
            else -> {
                // Any non-zero mode lands here, including negative values.
                val receiver = WelvaNorSlotsRefreshReceiver(module, navController)
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, IntentFilter("ACTION_TRIAL_OFFER_SLOTS_REFRESH"))
                object : e1_2 {
                    override fun dispose() {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
                    }
                }
            }
        }
}
