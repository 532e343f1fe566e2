/*
 * Replaces the list view model's state with a SessionFailure that wraps the given error.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

private class EmitErrorState(
    private val viewModel: SessionsListViewModel,
    private val error: Throwable
) {
    suspend fun execute() {
        viewModel.stateFlow.value = SessionFailure(error)
    }
}
