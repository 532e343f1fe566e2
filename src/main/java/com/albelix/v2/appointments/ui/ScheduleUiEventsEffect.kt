/*
 * Collects scheduleUiEvents with a new ScheduleUiEventCollector wired to the given activity,
 * refresh callback, load state and alert flag, handling events one at a time, and suspends until
 * the flow ends or the coroutine is cancelled.
 */
package com.albelix.v2.appointments.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.utility.ApiState as UtilityBase
import app.appointment.AppointmentDetailResult

internal suspend fun ScheduleUiEventsEffect(
    viewModel: AppointmentDetailViewModel,
    activity: Activity?,
    onSlotsListRefreshRequested: () -> Unit,
    loadState: State<UtilityBase<AppointmentDetailResult>>,
    showScheduleSuccessAlert: MutableState<Boolean>,
) {
    // The collector holds loadState itself rather than its value, so each event is judged against
    // the current state.
    viewModel.scheduleUiEvents.collect(
        ScheduleUiEventCollector(
            activity,
            onSlotsListRefreshRequested,
            viewModel,
            loadState,
            showScheduleSuccessAlert,
        )
    )
}
