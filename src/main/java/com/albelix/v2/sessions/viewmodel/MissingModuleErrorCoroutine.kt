package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

/**
 * Coroutine to handle missing module error
 */
class MissingModuleErrorCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        // The failure is set only while the state is still null, so a state already set by another
        // step is kept.
        viewModel.stateFlow.compareAndSet(
            null,
            SessionFailure(IllegalArgumentException("Missing SessionModule"))
        )
    }
}
