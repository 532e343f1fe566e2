/*
 * Renders one page of the bookings pager. It picks the list for the page index, applies the
 * self-booking filter, works out the loading and error flags, and hands the result to
 * BookingsList. Reading each State's value during composition means any change recomposes the
 * page. The refresh lambda raises bookingUserFilter around viewModel.pullToRefresh, and while that
 * flag is set the tab-loading indicator is suppressed.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.booking.BookingCardModel
import app.booking.MyBookingsListsState
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.ColorScheme

class BookingsPagerPage(
    val pagerState: PagerState,
    val colorScheme: ColorScheme,
    val coroutineScope: CoroutineScope,
    val viewModel: MyBookingsViewModel,
    val onItemClick: (BookingCardModel) -> Unit,
    val bookingsState: State<MyBookingsListsState>,
    val showFilter: State<Boolean>,
    val filterMode: MutableState<BookingsTab>,
    val isMultiBookings: State<Boolean>,
    val showBanner: State<Boolean>,
    val isFilterAvailable: State<Boolean>,
    val bookingUserFilter: MutableState<Boolean>,
    val isLoading: State<Boolean>,
    val isSelectable: State<Boolean>,
    val showEmptyState: State<Boolean>,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, pageIdx: Int) {
        val state = bookingsState.value
        // The page index maps as 0 to upcoming and 1 to waiting; any other index shows past.
        val list = when (pageIdx) {
            0 -> state.upcoming
            1 -> state.waiting
            else -> state.past
        }
        // Only when the filter is shown and MY_BOOKINGS is chosen are the items kept to those with
        // isSelfBooking; otherwise the whole list passes through.
        val filteredBookings = if (showFilter.value && filterMode.value == BookingsTab.MY_BOOKINGS) list.filter { it.isSelfBooking } else list
        // On upcoming and waiting, filter visibility follows isMultiBookings; on past it follows
        // showBanner.
        val isFilterVisible = if (pageIdx == 0 || pageIdx == 1) isMultiBookings.value else showBanner.value
        val hideAllBookings = bookingsState.value.past.isEmpty() && !showBanner.value && !isFilterAvailable.value
        // Loading shows in two cases. The first is when a load runs, this page is the current one,
        // its list is empty and no filter is visible. The second is on page 2 when past is empty,
        // there is no banner, the filter is unavailable, and either selectable or empty-state is
        // on. Both cases are cancelled while a user refresh runs.
        val showTabLoading = !bookingUserFilter.value && ((isLoading.value && pageIdx == pagerState.currentPage && list.isEmpty() && !isFilterVisible) || (pageIdx == 2 && hideAllBookings && (isSelectable.value || showEmptyState.value)))
        // Checks the unfiltered list, so a filter that empties a non-empty list raises no error.
        val showFilterError = isFilterVisible && list.isEmpty()
        val isFilteringByUser = bookingUserFilter.value
        // bookingUserFilter goes back to false only after pullToRefresh returns for the current
        // page.
        val refreshLambda: () -> Unit = {
            coroutineScope.launch {
                bookingUserFilter.value = true
                viewModel.pullToRefresh(pagerState.currentPage)
                bookingUserFilter.value = false
            }
        }
        val onRetry: () -> Unit = { viewModel.startLoading() }
        // The last argument is true only when the filter is shown with ALL_BOOKINGS selected.
        BookingsList(filteredBookings, colorScheme, showTabLoading, isFilteringByUser, refreshLambda, showFilterError, onRetry, onItemClick, showFilter.value && filterMode.value == BookingsTab.ALL_BOOKINGS)
    }
}
