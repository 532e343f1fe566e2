/*
 * Passes the request params and selected user id to the repository and returns its Result
 * unchanged, so the caller handles both success and failure.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.model.SessionListItemPresentable

private class FetchClassSessionsRequest(
    private val viewModel: SessionsViewModel,
    private val params: Map<String, Any>,
    private val selectedUserIdForRequest: String
) {
    suspend fun execute(): Result<List<SessionListItemPresentable>> =
        viewModel.repository.fetchClassSessions(
            params,
            selectedUserIdForRequest
        )
}
