/*
 * Sets the list state to a failure that holds an IllegalArgumentException reporting a missing
 * SessionModule.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

private class EmitMissingModuleError(private val viewModel: SessionsListViewModel) {
    suspend fun execute() {
        viewModel.stateFlow.value = SessionFailure(IllegalArgumentException("Missing SessionModule"))
    }
}
