package com.albelix.v2.raldelor.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.trial.WelvaNorDetailResult
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import com.albelix.v2.utility.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Replays a trial-offer booking that was held for login.
 *
 * On each emission it clears the pending-booking flags, reloads the offer,
 * broadcasts a slot refresh, waits for the first successful load and then
 * schedules the offer with the stored lead id.
 */
class PendingBookingCollector(
    private val savedStateHandle: SavedStateHandle,
    private val welvaNorViewModel: WelvaNorViewModel,
    private val context: Context
) : FlowCollector<Boolean> {

    override suspend fun emit(afterLogin: Boolean) = bookPendingWelvaNor(afterLogin)

    suspend fun bookPendingWelvaNor(@Suppress("UNUSED_PARAMETER") afterLogin: Boolean) {
        // Flags are cleared before any suspension so a second emission or a restored state does
        // not replay the same booking twice.
        savedStateHandle["trial_offer_pending_book_after_login"] = false
        // The lead id is read before being nulled; it may be null, and is passed on as is.
        val leadId = savedStateHandle.get<String>("trial_offer_pending_book_lead_id")
        savedStateHandle["trial_offer_pending_book_lead_id"] = null

        // Reload the offer and tell open slot lists to refresh.
        welvaNorViewModel.loadWelvaNor()
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("ACTION_TRIAL_OFFER_SLOTS_REFRESH"))

        // Suspends until a Success state arrives; earlier loading or error states are skipped, so
        // a load that never succeeds leaves this waiting.
        val result = welvaNorViewModel.loadState.first { it is Success } as? Success
        // A success whose data is not a WelvaNorDetailResult ends the replay without scheduling.
        val data = result?.data as WelvaNorDetailResult? ?: return
        welvaNorViewModel.onScheduleActionClick(data, leadId)
    }
}
