/*
 * Rebuilds the view model's calendar data for an optional date range, then publishes either an
 * empty state or a success state.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionSuccess
import app.sessions.status.SessionsEmptyState

class LoadSessionsCoroutine (
    private val viewModel: SessionsViewModel,
    private val startDate: java.util.Date?,
    private val endDate: java.util.Date?,
    private val isRefresh: Boolean
) {
    suspend operator fun invoke() {
        /**
         * Build calendar data for the given date range
         */
        viewModel.buildCalendarData(startDate, endDate)

        // An empty calendar clears the sessions, sets the empty state and resets the selected id
        // to 0, returning before the loader flag is touched.
        if (viewModel.calendarData.isEmpty()) {
            viewModel.currentSessionsFlow.value = emptyList()
            viewModel.stateFlow.value = SessionsEmptyState
            viewModel.currentSelectedIdFlow.value = 0
            return
        }

        // A refresh does not turn the loader on.
        if (!isRefresh) {
            viewModel.showLoaderFlow.value = true
        }

        /**
         * Emit success state with calendar data
         */
        viewModel.stateFlow.value = SessionSuccess(viewModel.calendarData.toList())

        // A full load always selects the first day, while a refresh only does so when nothing is
        // selected (id 0), for example after an earlier empty result.
        if (!isRefresh || viewModel.currentSelectedIdFlow.value == 0) {
            viewModel.currentSelectedIdFlow.value = viewModel.firstDayId
        }
    }
}
