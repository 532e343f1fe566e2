package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Coroutine to handle invalid request error
 */
class InvalidRequestErrorCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        // The failure is set only while the state is still null; any existing state wins over this
        // error.
        viewModel.stateFlow.compareAndSet(
            null,
            SessionFailure(IllegalArgumentException("Invalid request parameters"))
        )
    }
}
