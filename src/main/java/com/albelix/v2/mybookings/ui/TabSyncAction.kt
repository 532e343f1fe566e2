package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.pager.y0_2
import androidx.compose.runtime.MutableIntState
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel

// Copies the pager's current page into the selected tab index and reports it to the view model.
fun TabSyncAction(pagerState: y0_2, vm: MyBookingsUiState, selectedTabIndex: MutableIntState) {
    selectedTabIndex.intValue = pagerState.m()
    vm.onTabSelected( pagerState.m())
}
