/*
 * Publishes a failure state with an IllegalArgumentException naming the missing SessionModule to
 * the view model's state flow.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Coroutine to handle missing module error
 */
class MissingModuleErrorCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.stateFlow.value = SessionFailure(IllegalArgumentException("Missing SessionModule"))
    }
}
