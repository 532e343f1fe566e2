package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.pager.y0_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.z5_2
import androidx.compose.runtime.e
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel

// Copies the pager's current page into the selected tab index and reports it to the view model.
fun TabSyncAction(pagerState: y0_2, vm: MyBookingsUiState, selectedTabIndex: j2_2) {
    (selectedTabIndex as z5_2).e( pagerState.m())
    (vm as MyBookingsViewModel).onTabSelected( pagerState.m())
}
