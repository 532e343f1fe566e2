/*
 * Runs a schedule button action through the repository with the view model's selected program and
 * event ids, sets showLoaderFlow around the call and returns the repository's Result.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons

// Target: executeScheduleButtonAction(buttons, programId, eventId)
class ScheduleButtonActionContinuation(private val viewModel: SessionsViewModel) {

    suspend operator fun invoke(buttons: MFEventScheduleButtons): Result<*> {
        viewModel.showLoaderFlow.value = true
        val repository = viewModel.repository
        val programId = viewModel.getSelectedProgramId()
        val eventId = viewModel.getSelectedEventId()
        val result = repository.executeScheduleButtonAction(buttons, programId, eventId)
        viewModel.showLoaderFlow.value = false
        return result
    }
}
