/*
 * Packages a slot request over a range of calendar days for one service as a suspend callable, so
 * a coroutine effect can start the view model's range load.
 */
package com.albelix.v2.raldelor.ui

import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import kotlinx.coroutines.CoroutineScope
import app.trial.WelvaNorServiceItem

internal class LoadSlotsForRangeEffect(
    private val viewModel: RaldeLorViewModel,
    private val service: WelvaNorServiceItem,
    private val numberOfCalendarDays: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadSlotsForRange(service, numberOfCalendarDays, false)
    }
}
