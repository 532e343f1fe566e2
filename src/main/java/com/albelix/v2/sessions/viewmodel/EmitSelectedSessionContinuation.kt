/*
 * Builds a NavigateToDetailEvent from the captured item's id and emits it on the list view model's
 * navigationEvents.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.CoroutineScope

class EmitSelectedSessionContinuation(
    private val viewModel: SessionsListViewModel,
    private val item: SessionListItemPresentable
) {
    /**
     * Declared as a CoroutineScope extension, so callers need a scope as receiver.
     */
    suspend operator fun CoroutineScope.invoke() {
        val event = NavigateToDetailEvent(item.id)
        viewModel.navigationEvents.emit(event)
    }
}
