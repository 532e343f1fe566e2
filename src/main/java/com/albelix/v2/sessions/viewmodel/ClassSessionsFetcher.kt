/*
 * Fetches class sessions through the view model's repository, passing the stored params and null
 * as the second argument.
 */
package com.albelix.v2.sessions.viewmodel

private class ClassSessionsFetcher(
	private val viewModel: SessionViewModel,
	private val params: Map<String, String>,
) {
	suspend operator fun invoke() =
		viewModel.repository.fetchClassSessions(params, null)
}
