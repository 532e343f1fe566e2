/*
 * Resets the shared view model's state flow to the idle state when invoked.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionsIdleState

class ForceLogoutEmitCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.stateFlow.value = SessionsIdleState
    }
}
