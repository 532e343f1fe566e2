package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons

/**
 * Waiver display state; only accepted is non-null, so every text field and both actions may be
 * absent.
 */
data class WaiverUiState(
    val infoText: String?,
    val name: String?,
    val terms: String?,
    val checkboxLabel: String?,
    val restrictionAction: MFEventScheduleButtons?,
    val modalAction: MFEventScheduleButtons?,
    val accepted: Boolean
) {
    /** The same state with only the acceptance changed. */
    fun withAccepted(accepted: Boolean): WaiverUiState = copy(accepted = accepted)
}
