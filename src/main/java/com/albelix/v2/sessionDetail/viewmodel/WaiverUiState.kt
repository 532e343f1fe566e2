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
    val accepted: Boolean,
    /** Loading state of the waiver text shown in the waiver sheet. */
    val state: WaiverLoadState = WaiverLoadState.SUCCESS,
    /** True while the acceptance is being sent, so the accept button shows progress. */
    val posting: Boolean = false,
    /** Whether the sheet offers a link to view the full waiver. */
    val may_view_waiver: Boolean = false
) {
    /** The waiver text shown in the sheet: the terms, as HTML. */
    val note: String get() = terms.orEmpty()

    /** The same state with only the acceptance changed. */
    fun withAccepted(accepted: Boolean): WaiverUiState = copy(accepted = accepted)
}
