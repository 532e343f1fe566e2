package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Coroutine to handle invalid date range error
 */
class InvalidDateRangeErrorCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.stateFlow.value = SessionFailure(IllegalStateException("Invalid date range"))
    }
}
