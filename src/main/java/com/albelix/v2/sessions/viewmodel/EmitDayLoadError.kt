/*
 * Records a failed day load: it drops the day's cache, adds the day's message to the error map and
 * empties the visible list if that day is selected.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.abbeycroftleisure.R
import com.albelix.myfitapplib.App

private class EmitDayLoadError(
    private val viewModel: SessionsViewModel,
    private val dayId: Int,
    private val error: Throwable,
    private val forceRefresh: Boolean
) {
    suspend fun execute() {
        viewModel.sessionsByDayId.remove(dayId)
        // A null or blank exception message falls back to the generic error string.
        val message = error.message?.takeIf { it.isNotBlank() }
            ?: App.instance.getString(R.string.mf_common_error_description)
        viewModel.dayErrorsFlow.value = viewModel.dayErrorsFlow.value + (dayId to message)
        if (viewModel.currentSelectedIdFlow.value == dayId) {
            viewModel.currentSessionsFlow.value = emptyList()
            // A forced refresh leaves the loader unchanged.
            if (!forceRefresh) {
                viewModel.showLoaderFlow.value = false
            }
        }
    }
}
