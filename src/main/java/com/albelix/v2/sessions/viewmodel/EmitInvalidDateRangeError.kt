/*
 * Sets the list state to a failure that holds an IllegalStateException about an invalid date
 * range.
 */
package com.albelix.v2.sessions.viewmodel

import app.sessions.status.SessionFailure

private class EmitInvalidDateRangeError(private val viewModel: SessionsListViewModel) {
    suspend fun execute() {
        viewModel.stateFlow.value = SessionFailure(IllegalStateException("Invalid date range"))
    }
}
