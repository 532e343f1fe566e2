/*
 * Gives callers a static entry that runs the showErrorSnackbar composable with a Composer they
 * pass in. The composable is wrapped in a lambda, cast to the (Composer, Int) function it is at
 * run time, and called with 1 as its changed flags.
 */
@file:Suppress("UNCHECKED_CAST")

package com.albelix.v2.appointments.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The compiled (composer-passing) form of AppointmentSlotListScreenKt.kt's showErrorSnackbar; Kotlin
 * callers reach it under the facade's name through the typealias in AppointmentSlotListScreenLowered.kt.
 */
object AppointmentSlotListScreenCalls {
    @JvmStatic
    fun showErrorSnackbar(hostState: SnackbarHostState, message: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { com.albelix.v2.appointments.ui.showErrorSnackbar(hostState, message) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
