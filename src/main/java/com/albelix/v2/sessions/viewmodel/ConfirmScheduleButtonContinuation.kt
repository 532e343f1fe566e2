/*
 * Suspend callable that passes each SessionActionDefaults action straight to the held view model's
 * handleAction.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.actions.SessionActionDefaults

class ConfirmScheduleButtonContinuation(private val viewModel: SessionsViewModel) {

    suspend operator fun invoke(action: SessionActionDefaults) {
        viewModel.handleAction(action)
    }
}
