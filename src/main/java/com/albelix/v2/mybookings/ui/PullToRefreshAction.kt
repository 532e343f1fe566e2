/*
 * Sets a refreshing flag around a pull-to-refresh of the pager's current page.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState

private suspend fun PullToRefreshAction(vm: MyBookingsUiState, pagerState: PagerState,isListPullRefreshing: MutableState<Boolean>) {
    isListPullRefreshing.value = true
    try {
        vm.pullToRefresh(pagerState.currentPage)
    } finally {
        isListPullRefreshing.value = false
    }
}
