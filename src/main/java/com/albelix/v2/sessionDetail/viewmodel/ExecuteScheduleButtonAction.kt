package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons

/**
 * Executes a schedule button action while the loader is shown.
 * Program ID is taken from the current UI state.
 */
class ExecuteScheduleButtonAction(
    private val model: BCSessionDetailViewModel
) {
    suspend operator fun invoke(button: MFEventScheduleButtons): Result<*> {
        // The loader stays visible while the repository call is pending; programId is read from
        // the UI state at call time.
        model._showLoader.value = true
        val programId = model._ui.value.session.programId
        val result = model.repository.executeScheduleButtonAction(button, programId)
        // The result is returned unchanged, so the caller handles success or failure.
        model._showLoader.value = false
        return result
    }
}
