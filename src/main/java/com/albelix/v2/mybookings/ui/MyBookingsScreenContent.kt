/*
 * Lays out the My Bookings screen body inside the scaffold padding. During an initial load with no
 * bookings it shows a centred spinner. Otherwise it shows a column with the tab row, the optional
 * filter tabs and a horizontal pager whose pages are drawn by BookingsPagerPage. Tapping a tab
 * scrolls the pager, and a collector reports each new pager page to viewModel.onTabSelected. The
 * same pagerState, filterMode and bookingUserFilter are handed to each page, so tab, filter and
 * refresh state stay shared between the header and the pages.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.albelix.abbeycroftleisure.R
import app.booking.BookingCardModel
import app.booking.MyBookingsListsState
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.theme.ColorScheme

class MyBookingsScreenContent(
    val backgroundColor: Color,
    val bookingsState: State<MyBookingsListsState>,
    val isLoading: State<Boolean>,
    val isLoadingMore: MutableState<Boolean>,
    val pagerState: PagerState,
    val selectedTab: State<Int>,
    val viewModel: MyBookingsViewModel,
    val bookingLists: List<BookingCardModel>,
    val coroutineScope: CoroutineScope,
    val colorScheme: ColorScheme,
    val filterMode: MutableState<BookingsTab>,
    val pageIndex: State<Int>,
    val showFilter: State<Boolean>,
    val onItemClick: (BookingCardModel) -> Unit,
    val isMultiBookings: State<Boolean>,
    val showBanner: State<Boolean>,
    val isFilterAvailable: State<Boolean>,
    val bookingUserFilter: MutableState<Boolean>,
    val isSelectable: State<Boolean>,
    val showEmptyState: State<Boolean>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        val state = bookingsState.value
        // True as soon as any one of the three lists has an item.
        val hasBookings = state.upcoming.isNotEmpty() || state.past.isNotEmpty() || state.waiting.isNotEmpty()

        // The full-screen spinner replaces everything only while loading, not loading more, with
        // nothing to show; once any list has items, a load keeps the content on screen.
        if (isLoading.value && !isLoadingMore.value && !hasBookings) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (hasBookings) {
                    // Keyed on currentPage, this effect restarts on every page change, and
                    // snapshotFlow emits the new page at once, so onTabSelected fires once per
                    // change.
                    LaunchedEffect(pagerState.currentPage) {
                        snapshotFlow { pagerState.currentPage }
                            .distinctUntilChanged()
                            .collect { page ->
                                viewModel.onTabSelected(page)
                            }
                    }
                } else {
                    // Keyed on the pagerState object, this collector lives as long as that state;
                    // distinctUntilChanged drops repeated pages. When hasBookings flips, the other
                    // branch's effect starts and reports the current page again.
                    LaunchedEffect(pagerState) {
                        snapshotFlow { pagerState.currentPage }
                            .distinctUntilChanged()
                            .collect { page ->
                                viewModel.onTabSelected(page)
                            }
                    }
                }

                // With no bookings, the tab row highlights the caller's pageIndex instead of the
                // pager's current page.
                val displayPage = if (hasBookings) pagerState.currentPage else pageIndex.value

                // A tab tap only animates the pager; the page collector above then reports the new
                // tab to the view model.
                BookingStringTabs(
                    bookingLists,
                    displayPage,
                    { index: Int ->
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    colorScheme,
                )

                // Choosing a filter tab writes filterMode, which each pager page reads to filter
                // its list.
                if (showFilter.value) {
                    BookingFilterTabs(
                        filterMode.value,
                        { mode -> filterMode.value = mode },
                    )
                }

                // weight(1f) gives the pager the height left under the tabs.
                // beyondViewportPageCount = 1 keeps one page on each side composed, so
                // neighbouring lists are ready before a swipe.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    beyondViewportPageCount = 1,
                    pageContent = BookingsPagerPage(
                        pagerState,
                        colorScheme,
                        coroutineScope,
                        viewModel,
                        onItemClick,
                        bookingsState,
                        showFilter,
                        filterMode,
                        isMultiBookings,
                        showBanner,
                        isFilterAvailable,
                        bookingUserFilter,
                        isLoading,
                        isSelectable,
                        showEmptyState,
                    ),
                )
            }
        }
    }
}

/**
 * The Upcoming / Waiting / Past tab row of the bookings pager; the labels are fixed, one per page.
 */
@Composable
private fun BookingStringTabs(
    bookings: List<BookingCardModel>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    theme: ColorScheme,
) {
    // The label order must match the page mapping in BookingsPagerPage: 0 upcoming, 1 waiting, 2
    // past.
    BookingsTabBar(
        labels = listOf(
            stringResource(R.string.gs_activity_booking_list_upcoming),
            stringResource(R.string.v2_my_bookings_tab_waiting),
            stringResource(R.string.v2_my_bookings_tab_past)
        ),
        selectedIndex = selectedIndex,
        onTabSelected = onTabSelected,
        theme = theme,
    )
}
