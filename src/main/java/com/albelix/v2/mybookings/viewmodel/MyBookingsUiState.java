package com.albelix.v2.mybookings.viewmodel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Read-only state exposed as flows, plus a suspending refresh, for the bookings screen.
 */
public interface MyBookingsUiState {
    StateFlow isPastLoading();

    StateFlow getLists();

    StateFlow getLoadError();

    StateFlow getHasLoadedPast();

    StateFlow isMultiBookingsFilterAvailable();

    StateFlow getUpcomingRequestFailed();

    StateFlow getPastRequestFailed();

    StateFlow isLoading();

    /**
     * Suspends until the refresh for the given index finishes.
     */
    Object pullToRefresh(int i, kotlin.coroutines.Continuation continuation);

}
