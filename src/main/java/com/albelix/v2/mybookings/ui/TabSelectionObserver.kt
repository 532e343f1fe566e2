/*
 * Collects a snapshot flow built from e(pagerState, 6), passing filtered, de-duplicated values to
 * a PagerTabSyncCollector that holds the view model and selected tab index.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.pager.e
import androidx.compose.foundation.pager.y0_2
import androidx.compose.foundation.text.PagerTabSyncCollector
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun TabSelectionObserver(
    pagerState: y0_2,
    vm: MyBookingsUiState,
    selectedTabIndex: MutableIntState
) {
    // Kind 0 drops any pair whose second value is 0.001 or more from zero, and
    // distinctUntilChanged then skips repeated results.
    val distinct = BookingsFlow(KindedFlow(snapshotFlow(
        e(
            pagerState,
            6
        )
    ), 0), 0).distinctUntilChanged()
    distinct.collect(PagerTabSyncCollector(7, vm, selectedTabIndex))
}
