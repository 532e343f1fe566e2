/*
 * Reloads the day sessions for the page id currently held in the view model's selected-id flow,
 * passing false.
 */
package com.albelix.v2.sessions.viewmodel

private class PageIndexReloader(private val viewModel: SessionsViewModel) {
	suspend operator fun invoke() {
		val currentPage = viewModel.currentSelectedIdFlow.value
		viewModel.loadDaySessions(currentPage, false)
	}
}
