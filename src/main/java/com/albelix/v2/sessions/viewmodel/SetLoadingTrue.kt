/*
 * Shows the loader whatever day is currently selected.
 */
package com.albelix.v2.sessions.viewmodel

private class SetLoadingTrue(
    private val viewModel: SessionsViewModel
) {
    suspend fun execute() {
        viewModel.showLoaderFlow.value = true
    }
}
