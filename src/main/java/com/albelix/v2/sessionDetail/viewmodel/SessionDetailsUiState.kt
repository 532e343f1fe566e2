/*
 * Immutable snapshot of one session's detail screen: the session and its module, fetched prices
 * and whether a fetch was tried, booking and cart actions, button visibility and labels, and
 * waiver state. Every field after module has a default, so a state can start from a session alone
 * and then be advanced with copy.
 */
package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import com.albelix.v2.sessionDetail.model.SessionPriceModel
import com.albelix.v2.sessions.model.SessionListItemPresentable

data class SessionDetailsUiState(
    val session: SessionListItemPresentable,
    val module: Module?,
    val prices: List<SessionPriceModel>? = null,
    val hasTriedFetchingPrice: Boolean = false,
    val bookableStatus: BookingState = BookingState.NONE,
    val cartAction: SessionAction = SessionAction.NONE,
    val scheduleButtons: List<MFEventScheduleButtons>? = null,
    val showCartButton: Boolean = false,
    val cartButtonText: String = "",
    val showBookButton: Boolean = false,
    val bookButtonText: String = "",
    val waiverState: WaiverUiState? = null,
) {
    /**
     * True when waiverState is null, so the bottom actions stay enabled when there is no waiver;
     * otherwise it follows the waiver's accepted flag.
     */
    val bottomActionsEnabled: Boolean
        get() = waiverState?.accepted ?: true
}
