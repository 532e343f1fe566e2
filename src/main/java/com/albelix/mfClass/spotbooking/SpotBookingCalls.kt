@file:Suppress("UNCHECKED_CAST")

package com.albelix.mfClass.spotbooking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The compiled (composer-passing) name under which transcribed callers reach SpotBookingKt.kt. */
typealias SpotBookingKt = SpotBookingCalls

object SpotBookingCalls {
    /** Lowered SpotBookingScreen(title, onBack, onConfirm, viewModel); bit 2 / 8 of [default] = onBack / viewModel left out. */
    @JvmStatic
    fun SpotBookingScreen(title: String, onBack: Function0<Unit>?, onConfirm: Function2<Any?, Any?, Unit>,
                          viewModel: SpotBookingViewModel?, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            if (default and 8 != 0 || viewModel == null) {
                SpotBookingScreen(title, if (default and 2 != 0 || onBack == null) ({ }) else onBack,
                    { spot, slot -> onConfirm(spot, slot) })
            } else {
                SpotBookingScreen(title, if (default and 2 != 0 || onBack == null) ({ }) else onBack,
                    { spot, slot -> onConfirm(spot, slot) }, viewModel)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
