package com.albelix.v2.sessions.viewmodel

/**
 * Hides the loader only if the given day is the one currently selected.
 */
private class ClearLoadingIfCurrentDay(
    private val viewModel: SessionsViewModel,
    private val dayId: Int
) {
    suspend fun execute() {
        if (viewModel.currentSelectedIdFlow.value == dayId) {
            viewModel.showLoaderFlow.value = false
        }
    }
}
