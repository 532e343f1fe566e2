/*
 * Resets the list view model's state to idle, overwriting any earlier state.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionsIdleState

private class EmitIdleState(private val viewModel: SessionsListViewModel) {
    suspend fun execute() {
        viewModel.stateFlow.value = SessionsIdleState
    }
}
