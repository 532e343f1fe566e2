/*
 * Turns a selected session item into a one-off event on the list events flow, which navigates to
 * that session's detail by its id.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.model.SessionListItemPresentable

private class EmitSessionSelection(
    private val viewModel: SessionsViewModel,
    private val item: SessionListItemPresentable
) {
    suspend fun execute() {
        viewModel.listEventsFlow.emit(
            NavigateToDetailEvent(
                sessionId = item.id
            )
        )
    }
}
