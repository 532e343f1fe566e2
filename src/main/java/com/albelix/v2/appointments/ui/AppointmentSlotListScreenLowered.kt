/*
 * A static showErrorSnackbar that takes the Composer and changed flags as ordinary arguments,
 * reachable as AppointmentSlotListScreenKt through the typealias.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The name Kotlin callers use for the slot list screen file's facade (Kotlin cannot name a file
 * facade; Java callers reach the real AppointmentSlotListScreenKt class).
 */
typealias AppointmentSlotListScreenKt = AppointmentSlotListScreenLowered

/** The slot list screen file's composables in their lowered form (composer and flags last), as the decompiled callers call them. */
object AppointmentSlotListScreenLowered {
    @JvmStatic
    fun showErrorSnackbar(hostState: SnackbarHostState, message: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { com.albelix.v2.appointments.ui.showErrorSnackbar(hostState, message) }
        // Only the lowest bit of the caller's changed flags is passed on; the other bits are
        // cleared before the wrapper lambda runs.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
