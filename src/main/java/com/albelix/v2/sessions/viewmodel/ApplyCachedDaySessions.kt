/*
 * Republishes a day's cached sessions, with an empty list when none are cached, and shows them and
 * hides the loader only if that day is selected.
 */
package com.albelix.v2.sessions.viewmodel

private class ApplyCachedDaySessions(
    private val viewModel: SessionsViewModel,
    private val dayId: Int
) {
    suspend fun execute() {
        val cachedSessions = viewModel.sessionsByDayId[dayId] ?: emptyList()
        viewModel.setDaySessions(dayId, cachedSessions)
        if (viewModel.currentSelectedIdFlow.value == dayId) {
            viewModel.currentSessionsFlow.value = viewModel.sessionsByDayId[dayId] ?: emptyList()
            viewModel.showLoaderFlow.value = false
        }
    }
}
