/*
 * Applies a fetched date-range result to the list view model. It stores the sessions, then either
 * resets to the empty state or applies the range, publishes success from collectedSessions and
 * loads a page.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionSuccess
import app.sessions.status.SessionsEmptyState
import com.albelix.v2.sessions.model.SessionListItemPresentable
import java.util.Date

private class ProcessDateRangeResult(
    private val viewModel: SessionsListViewModel,
    private val sessionList: List<SessionListItemPresentable>,
    private val startDate: Date,
    private val endDate: Date,
    private val isRefresh: Boolean
) {
    suspend fun execute() {
        viewModel.replaceSessions(sessionList)
        viewModel.requestCounter.value += 1

        // An empty result clears the collected sessions, resets the page to 0 and returns before
        // any range is applied.
        if (sessionList.isEmpty()) {
            viewModel.collectedSessions.clear()
            viewModel.sessionsFlow.value = emptyList()
            viewModel.stateFlow.value = SessionsEmptyState
            viewModel.pageFlow.value = 0
            return
        }

        viewModel.applyDateRange(startDate, endDate)
        viewModel.stateFlow.value = SessionSuccess(viewModel.collectedSessions.toList())
        // A refresh keeps the current page rather than taking the page count.
        if (!isRefresh) {
            viewModel.pageFlow.value = viewModel.currentPageCount
        }
        viewModel.loadPage(viewModel.pageFlow.value)
    }
}
