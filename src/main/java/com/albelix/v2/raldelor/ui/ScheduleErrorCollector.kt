/*
 * Listens for schedule API errors from WelvaNorViewModel inside a coroutine and, for each one,
 * sets the shared alert flag through a StateUpdatingCollector, which keeps suspending while the
 * flow stays active.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.MutableState
import com.albelix.v2.appointments.ui.StateUpdatingCollector
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import kotlinx.coroutines.CoroutineScope

class ScheduleErrorCollector(
    private val viewModel: WelvaNorViewModel,
    private val bookingErrorAlert: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // feeds every schedule API error into the booking error alert state
        viewModel.scheduleApiErrors.collect(StateUpdatingCollector(bookingErrorAlert, 1))
    }
}
