package com.albelix.v2.mybookings.viewmodel

import app.booking.MyBookingsListsState
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only state exposed as flows, plus a suspending refresh, for the bookings screen.
 */
interface MyBookingsUiState {
    val isPastLoading: StateFlow<Boolean>

    val lists: StateFlow<MyBookingsListsState>

    val loadError: StateFlow<String?>

    val hasLoadedPast: StateFlow<Boolean>

    val isMultiBookingsFilterAvailable: StateFlow<Boolean>

    val upcomingRequestFailed: StateFlow<Boolean>

    val pastRequestFailed: StateFlow<Boolean>

    val isLoading: StateFlow<Boolean>

    /**
     * Suspends until the refresh for the given index finishes.
     */
    suspend fun pullToRefresh(tab: Int)

}
