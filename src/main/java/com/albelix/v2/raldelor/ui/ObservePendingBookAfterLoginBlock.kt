/*
 * Collects this back-stack entry's saved-state flag for a booking pending after login, which
 * starts as false, and feeds it through KindedFlow to a PendingBookingCollector holding the saved
 * state, view model and context.
 */
package com.albelix.v2.raldelor.ui

import android.content.Context
import androidx.navigation.NavBackStackEntry
import com.albelix.v2.mybookings.ui.KindedFlow
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun observePendingBookAfterLoginBlock(
    backStackEntry: NavBackStackEntry,
    detailViewModel: WelvaNorViewModel,
    appContext: Context,
) {
    val savedStateHandle = backStackEntry.savedStateHandle
    val flow = savedStateHandle.getStateFlow(
        key = "trial_offer_pending_book_after_login",
        initialValue = false
    )
    @Suppress("UNCHECKED_CAST")
    KindedFlow(flow, 1).collect(PendingBookingCollector(savedStateHandle, detailViewModel, appContext) as FlowCollector<Any?>)
}
