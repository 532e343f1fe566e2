package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Coroutine to handle invalid date range error
 */
class InvalidDateRangeErrorCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        // The failure is set only while the state is still null, so an earlier success or failure
        // is not replaced.
        viewModel.stateFlow.compareAndSet(
            null,
            SessionFailure(IllegalStateException("Invalid date range"))
        )
    }
}
