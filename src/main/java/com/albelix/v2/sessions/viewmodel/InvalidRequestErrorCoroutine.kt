/*
 * Publishes a failure state that wraps an IllegalArgumentException about invalid request
 * parameters into the view model's state flow.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Coroutine to handle invalid request error
 */
class InvalidRequestErrorCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.stateFlow.value = SessionFailure(IllegalArgumentException("Invalid request parameters"))
    }
}
