/*
 * Forwards a schedule event stream from the view model to the screen. Each event does one of three
 * things: it raises an alert flag, shows a short toast, or calls the slot-list refresh callback.
 */
package com.albelix.v2.raldelor.ui

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel

/**
 * Suspends until the flow completes or the calling coroutine is cancelled, so it has to run inside
 * a coroutine scope.
 */
suspend fun ScheduleEventsCollector(
    viewModel: WelvaNorViewModel,
    activity: Activity,
    onSlotsListRefreshRequested: () -> Unit,
    showScheduleSuccessAlertDelegate: MutableState<Boolean>,
) {
    viewModel.scheduleUiEvents.collect { event ->
        when (event) {
            is WelvaNorViewModel.ScheduleUiEvent.AlertDelegate -> {
                // The flag is only ever set to true here. If it is already true, a repeated event
                // changes nothing.
                showScheduleSuccessAlertDelegate.value = true
            }
            is WelvaNorViewModel.ScheduleUiEvent.ToastMessage -> {
                Toast.makeText(activity, event.text, Toast.LENGTH_SHORT).show()
            }
            is WelvaNorViewModel.ScheduleUiEvent.OnSlotsListRefreshRequested -> {
                onSlotsListRefreshRequested()
            }
        }
    }
}
