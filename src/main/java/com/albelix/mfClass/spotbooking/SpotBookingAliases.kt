/*
 * Gives the spot booking screen's parts the names its screen content calls them by. The grid
 * factory casts its untyped state to the screen's UI state before it builds the content.
 * parseColor turns a null hex into an empty string, so a missing colour takes the same path as a
 * bad one. SpotActionButton is called with an explicit composer, so code that is not composable
 * can still draw the button.
 */
package com.albelix.mfClass.spotbooking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** The screen's composable-lambda holder, under the name the lowered screen content uses. */
typealias SpotBookingComposableSingletons = SpotBookingComposables

/** Zoom action of the floating buttons (0 zooms in, any other value zooms out). */
typealias SpotBookingActionLambda = DelegatingActionLambda

/** True once the spot layout has finished loading. */
val SpotBookingUiState.isLoaded: Boolean
    get() = !isLoading

/**
 * Grid content of the spot layout: one cell per element, sized in dp, labels at fontSize, selection
 * read from the screen state.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun SpotGridItemsLambda(
    items: List<SpotElement>,
    spotData: SpotData,
    itemWidth: Float,
    itemHeight: Float,
    fontSize: Float,
    viewModel: SpotBookingViewModel,
    state: State<*>,
): SpotGridContent = SpotGridContent(items, spotData, itemWidth, itemHeight, fontSize, viewModel, state as State<SpotBookingUiState>)

/** The spot screen's colour parsing and action button in lowered (composer, changed) form. */
object SpotBookingComponents {
    /** Parses RRGGBB/AARRGGBB (with or without '#'); a missing or bad value gives light grey. */
    fun parseColor(hex: String?): Color = spotButtonColor(hex ?: "")

    // Draws SpotActionButtonContent with the given title, colours, font size and enabled flag. A
    // tap calls onClick and drops its result, because the content takes a callback that returns
    // nothing.
    fun SpotActionButton(
        title: String,
        backgroundColor: Color,
        foregroundColor: Color,
        fontSize: Float,
        enabled: Boolean,
        onClick: kotlin.jvm.functions.Function0<Any?>,
        composer: Composer,
        changed: Int,
    ) {
        // The call is wrapped in a composable lambda so that this function, which is not
        // composable, can run it under the caller's composer.
        val body: @Composable () -> Unit = {
            SpotActionButtonContent(title, backgroundColor, foregroundColor, fontSize, enabled) { onClick.invoke() }
        }
        // The lambda is called through its (Composer, Int) function type, with the given composer
        // and 1 as the changed value.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/**
 * TextStyle's default-argument constructor as R8 left it (colour, size, weight, family, letter spacing,
 * align, direction, line height, default mask); see t1.v1_2.
 */
@Suppress("FunctionName")
internal fun TextStyle(
    color: Any?,
    fontSize: Any?,
    fontWeight: androidx.compose.ui.text.font.FontWeight?,
    fontFamily: androidx.compose.ui.text.font.FontFamily?,
    letterSpacing: Any?,
    textAlign: Int,
    textDirection: Int,
    lineHeight: Any?,
    mask: Int,
): androidx.compose.ui.text.TextStyle =
    t1.v1_2(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, textDirection, lineHeight, mask)
