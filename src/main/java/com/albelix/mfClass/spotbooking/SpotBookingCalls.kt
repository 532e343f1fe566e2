/*
 * Static entry points that let Kotlin and Java callers holding a Composer reach the spot booking
 * composables. Each one wraps the composable call in a lambda and runs it under the given
 * composer. Colours arrive as packed longs and are turned back into Color values. The screen entry
 * point reads bits of its default mask to decide which optional arguments were left out.
 */
@file:Suppress("UNCHECKED_CAST")

package com.albelix.mfClass.spotbooking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import androidx.compose.ui.graphics.Color

/** The compiled (composer-passing) name under which transcribed callers (Kotlin and Java) reach SpotBookingKt.kt. */
object SpotBookingKt {
    /** Lowered SpotBookingScreen(title, onBack, onConfirm, viewModel); bit 2 / 8 of [default] = onBack / viewModel left out. */
    @JvmStatic
    fun SpotBookingScreen(title: String, onBack: Function0<Unit>?, onConfirm: Function2<Any?, Any?, Unit>,
                          viewModel: SpotBookingViewModel?, composer: Composer, changed: Int, default: Int) {
        // If bit 8 of default is set, or viewModel is null, the screen overload without a view
        // model is called, so that overload supplies its own view model. Otherwise the given view
        // model is passed on.
        val body: @Composable () -> Unit = {
            if (default and 8 != 0 || viewModel == null) {
                // An onBack that was left out (bit 2) or is null becomes an empty callback. For
                // example, default 10 sets bits 2 and 8, so this branch runs with a back action
                // that does nothing.
                SpotBookingScreen(title, if (default and 2 != 0 || onBack == null) ({ }) else onBack,
                    { spot, slot -> onConfirm(spot, slot) })
            } else {
                // onConfirm is wrapped in a two-argument lambda so that the screen's (spot, slot)
                // callback reaches the untyped Function2.
                SpotBookingScreen(title, if (default and 2 != 0 || onBack == null) ({ }) else onBack,
                    { spot, slot -> onConfirm(spot, slot) }, viewModel)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** Lowered SpotButton(text, containerColor, contentColor, fontSize, enabled, onClick); colours as packed longs. */
    @JvmStatic
    fun SpotButton(text: String, containerColor: Long, contentColor: Long, fontSize: Float, enabled: Boolean,
                   onClick: Function0<Unit>, composer: Composer, changed: Int) {
        // Color(ULong) reads the long as a packed colour value, so the caller must pass the bits
        // of an existing Color, not an ARGB int.
        val body: @Composable () -> Unit = {
            SpotActionButtonContent(text, Color(containerColor.toULong()), Color(contentColor.toULong()), fontSize, enabled, onClick)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** Lowered SpotCell(element, index, selectedIndex, spotData, width, height, fontSize, isDisabled, onSpotClick). */
    @JvmStatic
    fun SpotCell(element: SpotElement, index: Int, selectedIndex: Int?, spotData: SpotData, width: Float, height: Float,
                 fontSize: Float, isDisabled: Boolean, onSpotClick: Function1<Int, Unit>, composer: Composer, changed: Int) {
        // This calls the nine-argument SpotCell. This method cannot be chosen because its argument
        // count does not match.
        val body: @Composable () -> Unit = {
            SpotCell(element, index, selectedIndex, spotData, width, height, fontSize, isDisabled, onSpotClick)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** Lowered SpotIcon(url, tint); the tint as a packed long. */
    @JvmStatic
    fun SpotIcon(url: String?, tint: Long, composer: Composer, changed: Int) {
        // The tint long becomes a Color the same way as in SpotButton. A null url is passed to
        // SpotIconContent as it is.
        val body: @Composable () -> Unit = { SpotIconContent(url, Color(tint.toULong())) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
