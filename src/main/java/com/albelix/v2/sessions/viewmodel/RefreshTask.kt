package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Publishes an invalid-request-parameters failure to the view model's sessions state.
 */
private class RefreshTask(private val viewModel: SessionViewModel) {
	/**
	 * Always publishes a failure; it never fetches, so the sessions state ends as this error.
	 */
	suspend operator fun invoke() {
		val noParamsError = SessionFailure(
			IllegalArgumentException("Invalid request parameters"),
		)
		viewModel.sessionsState.value = noParamsError
	}
}
