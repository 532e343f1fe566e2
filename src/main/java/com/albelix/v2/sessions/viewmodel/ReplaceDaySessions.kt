/*
 * Stores a successful day load. It clears that day's error, passes the sessions to mergeSessions,
 * caches them for the day and shows them if that day is selected.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.model.SessionListItemPresentable

private class ReplaceDaySessions(
    private val viewModel: SessionsViewModel,
    private val dayId: Int,
    private val sessionList: List<SessionListItemPresentable>,
    private val forceRefresh: Boolean
) {
    suspend fun execute() {
        viewModel.dayErrorsFlow.value = viewModel.dayErrorsFlow.value - dayId
        viewModel.mergeSessions(sessionList)
        viewModel.setDaySessions(dayId, sessionList)
        if (viewModel.currentSelectedIdFlow.value == dayId) {
            viewModel.currentSessionsFlow.value = sessionList
            // During a forced refresh the loader is left unchanged.
            if (!forceRefresh) {
                viewModel.showLoaderFlow.value = false
            }
        }
    }
}
