package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.v2.sessions.actions.SessionActionDefaults

/**
 * Forwards a session action to the view model's processor event handler.
 */
class HandleProcessorEvent(private val model: BCSessionDetailViewModel) {
    /**
     * No logic of its own; this delegates so the action can be invoked like the other use cases.
     */
    suspend operator fun invoke(action: SessionActionDefaults) {
        model.handleProcessorEvent(action)
    }
}
