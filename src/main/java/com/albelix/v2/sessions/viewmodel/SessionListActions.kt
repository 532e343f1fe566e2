/*
 * Defines what a sessions list screen can ask of its view model: state and event streams, day
 * selection and loading, search, cart count, profile switching, list button handling, and license
 * and permission handling. The core list streams are typed StateFlow<Any?> or SharedFlow<Any?>, so
 * consumers must cast to the concrete types the implementation emits. Six members have empty
 * default bodies, so an implementation overrides only those it supports.
 */
package com.albelix.v2.sessions.viewmodel

import android.app.Activity
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.utils.PermissionResponse
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.model.ProfileSwitchMember
import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

interface SessionListActions {
    fun getSessionById(id: String): SessionListItemPresentable?
    fun getListButtonStatus(item: SessionListItemPresentable): ListButtonStatus
    fun getState(): StateFlow<Any?>
    fun getListEvents(): SharedFlow<Any?>
    fun getShowLoader(): StateFlow<Any?>
    fun getCurrentSessions(): StateFlow<Any?>
    fun getDayErrors(): StateFlow<Any?>
    fun getCurrentSelectedId(): StateFlow<Any?>
    fun getSessionsListVersion(): StateFlow<Any?>
    fun getScheduleButtonAlert(): StateFlow<Any?>
    fun getModuleName(): String

    /**
     * Lets the screen decide whether to ask for another page before it calls getSessions.
     */
    fun hasMoreSessions(): Boolean
    /** Shows the sessions of the calendar day (or day tab) with this id. */
    fun calenderSelectedSessionDay(dayId: Int)
    suspend fun getSessions(showLoader: Boolean, clearExisting: Boolean)
    fun reloadSessions()

    fun getSearchQuery(): StateFlow<String>
    fun isSearchActive(): StateFlow<Boolean>
    fun isSearchVisible(): Boolean
    fun setSearchQuery(query: String)
    fun clearSearch()
    /** Opens the search when it is closed; closes and clears it when it is open. */
    fun toggleSearch()
    fun getAllSessionsForSearch(): List<SessionListItemPresentable>

    fun getCartItemCount(): StateFlow<Int>
    fun isCartEmpty(): Boolean
    fun refreshCartCount(programId: String)

    fun cartCountProgramIdHint(): String
    /**
     * Does nothing by default, so implementations without schedule button alerts can leave it as
     * is.
     */
    fun clearScheduleButtonAlert() {}

    fun getProfileMembers(): StateFlow<List<ProfileSwitchMember>>
    /**
     * Nullable here, unlike ProfileSwitchState.selectedMemberId, which is a non-null String.
     */
    fun getSelectedProfileId(): StateFlow<String?>
    /**
     * Takes a tab position, while selectProfile takes a member id.
     */
    fun selectProfileTab(index: Int)
    fun selectProfile(memberId: String)
    fun onListButtonClicked(item: SessionListItemPresentable)
    /**
     * These two default to doing nothing, so screens without schedule confirmation or payment
     * flows need no override.
     */
    fun onConfirmScheduleButtonAction(button: MFEventScheduleButtons) {}
    fun onPaymentFlowResult(payload: PaymentFlowResultPayload) {}

    fun getLicenseUserMessage(): StateFlow<String?>

    fun clearLicenseUserMessage() {}

    fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {}

    /**
     * The default returns Unit without any license check.
     */
    fun requestLicenseCheck(activity: Activity, licence: String, licenceTitle: String?): Unit = Unit
}
