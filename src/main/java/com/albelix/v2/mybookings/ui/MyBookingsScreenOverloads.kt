/*
 * Adapts the main bookings screen for hosts that handle card taps themselves. The given state is
 * wrapped so every member delegates to vm except onBookingClick, and the main overload renders
 * with that wrapper.
 */
@file:JvmName("MyBookingsScreenOverloads")
package com.albelix.v2.mybookings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import app.booking.BookingCardModel
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState

/**
 * [MyBookingsScreen] for a host that opens the tapped booking itself: card taps go to
 * [onBookingClick] instead of the view model.
 */
@Composable
fun MyBookingsScreen(
    onBackClick: () -> Unit,
    vm: MyBookingsUiState,
    onBookingClick: (BookingCardModel) -> Unit,
    savedStateHandle: SavedStateHandle?,
    enableBackHandler: Boolean,
) {
    // Keyed on vm and the callback, so the wrapper is rebuilt only when either changes; a caller
    // that passes a new lambda on each recomposition gets a new wrapper every time.
    val state = remember(vm, onBookingClick) {
        object : MyBookingsUiState by vm {
            override fun onBookingClick(booking: BookingCardModel) = onBookingClick(booking)
        }
    }
    MyBookingsScreen(
        onBackClick = onBackClick,
        vm = state,
        savedStateHandle = savedStateHandle,
        enableBackHandler = enableBackHandler,
    )
}
