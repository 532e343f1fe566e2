package com.albelix.v2.mybookings.viewmodel;

import kotlinx.coroutines.flow.c8_2;

/**
 * Read-only state exposed as flows, plus a suspending refresh, for the bookings screen.
 */
public interface MyBookingsUiState {
    c8_2 isPastLoading();

    c8_2 getLists();

    c8_2 getLoadError();

    c8_2 getHasLoadedPast();

    c8_2 isMultiBookingsFilterAvailable();

    c8_2 getUpcomingRequestFailed();

    c8_2 getPastRequestFailed();

    c8_2 isLoading();

    /**
     * Suspends until the refresh for the given index finishes.
     */
    Object pullToRefresh(int i, bn.d_2 continuation);

}
