/*
 * Runs a slot load as a suspend function of the effect's CoroutineScope: each call builds a new
 * LoadSlotsForRangeEffect with the same view model, service and day count and runs it in that
 * scope.
 */
package com.albelix.v2.raldelor.ui

import app.trial.WelvaNorServiceItem
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The load effect of the slot list: loads the slots of [service] for [numberOfCalendarDays] days,
 * as [LoadSlotsForRangeEffect] does. [completion] is the continuation slot of the effect block
 * (null when the block is built), unused.
 */
internal class LoadSlotsEffect(
    private val viewModel: RaldeLorViewModel,
    private val service: WelvaNorServiceItem,
    private val numberOfCalendarDays: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is kept between calls, so running the effect again loads again.
        LoadSlotsForRangeEffect(viewModel, service, numberOfCalendarDays)(scope)
    }
}
