/*
 * Fetches slots for one day through the view model with markFetching true, turning any thrown
 * error into a Failure load state.
 */
package com.albelix.v2.raldelor.viewmodel

import app.trial.WelvaNorServiceItem
import com.albelix.v2.utility.Failure

internal class DayFetcher(
    private val viewModel: RaldeLorViewModel,
    private val service: WelvaNorServiceItem,
    private val dayId: Int,
) {
    suspend fun fetch() {
        try {
            viewModel.fetchSlotsForDay(service, dayId, true)
        } catch (t: Throwable) {
            viewModel._loadState.value = Failure(t)
        }
    }
}
