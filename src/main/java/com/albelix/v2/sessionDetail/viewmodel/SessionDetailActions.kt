/*
 * Declares what a session detail screen drives. The screen observes state flows, receives one-shot
 * events, and reads display strings and flags derived from the session. It calls handlers for
 * booking, basket, licence, payment and waiver actions, and implementations respond by pushing new
 * state through the flows.
 */
package com.albelix.v2.sessionDetail.viewmodel

import android.app.Activity
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.utils.PermissionResponse
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface SessionDetailActions {
    val ui: StateFlow<SessionDetailsUiState>
    /**
     * Carries one-shot events of any type, so collectors must check the type of each value they
     * receive.
     */
    val events: SharedFlow<Any>
    val showLoader: StateFlow<Boolean>
    val scheduleButtonAlert: StateFlow<Any?>
    val licenseUserMessage: StateFlow<Any?>
    val shouldRefreshSessionsOnBack: StateFlow<Boolean>

    fun loadPrice(price: String?)
    /**
     * Methods with empty bodies default to doing nothing, so an implementation overrides only the
     * actions it supports; those without bodies must be implemented.
     */
    fun onScheduleButtonClicked(button: MFEventScheduleButtons) {}
    fun onConfirmScheduleButtonAction(button: MFEventScheduleButtons) {}
    fun clearScheduleButtonAlert()
    fun clearLicenseUserMessage()
    fun onPaymentFlowResult(payload: PaymentFlowResultPayload) {}
    fun refreshAfterCartChanged()
    fun requestLicenseCheck(activity: Activity, licence: String, value: String?) {}
    fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {}
    fun onBookingProfileChanged(bookingUserId: String) {}
    fun onWaiverSheetOpened(mode: ConsentState) {}
    fun onWaiverAccepted()
    fun onWaiverRevoked()
    fun onWaiverDismissed()
    val daySuffix: String
    val formattedDay: String
    val formattedMonth: String
    val formattedDayOfWeek: String
    val formattedTime: String
    val accessibilityDateLabel: String
    val bannerImageUrl: String?
    val showBCButtons: Boolean
    val showFavoriteIcon: Boolean
    val showCartIcon: Boolean
    val showAddToCalendarIcon: Boolean
    val showShareIcon: Boolean
    fun sendDetailOpenEvent()
    fun onAddToCalendarClicked()
    fun onShareClicked()
}
