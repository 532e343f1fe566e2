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

    /**
     * Loads the upcoming and waiting lists: initial asks for a fresh first page, isFilterChanged
     * for a reload under a new filter; isAllBookings is the filter selected.
     */
    fun loadBookings(initial: Boolean, isAllBookings: Boolean, isFilterChanged: Boolean = false)

    /** Loads the past list; initial asks for a fresh first page. */
    fun loadPastBookings(initial: Boolean = false, isAllBookings: Boolean = false)

    /** Reloads the lists already shown without the loading indicator. */
    fun refresh()

    /** The tab the pager settled on; the past tab (2) loads its list the first time. */
    fun onTabSelected(tab: Int)

    /**
     * A tapped booking card. The plain state has nothing to open, so this does nothing; hosts that
     * navigate handle the click themselves (BookingCardClickHandler).
     */
    fun onBookingClick(booking: app.booking.BookingCardModel) {}

}
