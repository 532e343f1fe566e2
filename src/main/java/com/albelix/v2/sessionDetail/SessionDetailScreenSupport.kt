/*
 * Glue between the session detail screen and SessionDetailActions. Several screen calls map onto
 * refreshAfterCartChanged, and some do nothing because the view model already covers the case. The
 * waiver calls work as a pair: startWaiverFlow returns the mode that onWaiverAction needs when the
 * sheet closes. collectSessionDetailEvents wraps the screen's alert and payment states in adapter
 * MutableStates before starting CollectSessionEventsEffect, so the effect's writes land in the
 * screen's states in the form the screen reads. ProfileSwitcher draws the top bar's member menu
 * from the sessions view model.
 */
@file:JvmName("SessionDetailScreenSupport")
package com.albelix.v2.sessionDetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.alert.style.AlertStatus
import app.compose.profile.MFAProfileSwitchButton
import app.compose.profile.MFAProfileSwitchItem
import app.network.AbstractApiRequest
import checkout.CheckoutPaymentInfo
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessionDetail.viewmodel.ConsentState
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState
import com.albelix.v2.sessionDetail.viewmodel.ShowScheduleButtonAlert
import com.albelix.v2.sessionDetail.viewmodel.WaiverFlowState
import com.albelix.v2.sessions.ui.toUiItems
import com.albelix.v2.sessions.viewmodel.SessionsViewModel
import com.albelix.mfClass.model.MFEventScheduleButtons
import kotlinx.coroutines.CoroutineScope

// The session detail screen's calls, in the screen's words, onto the detail view model's actions.

/** The booking profile the screen opens with (the selected profile unless one was passed). */
fun SessionDetailActions.setInitialInstructorId(bookingUserId: String?) {
    // A null or blank id leaves the current booking profile untouched.
    if (!bookingUserId.isNullOrBlank()) onBookingProfileChanged(bookingUserId)
}

/** After a completed payment: the cart count and the detail are reloaded. */
fun SessionDetailActions.refreshProfile() = refreshAfterCartChanged()

/** Another screen changed bookings: the detail is reloaded. */
fun SessionDetailActions.sessionsShouldRefresh(shouldRefresh: Boolean) {
    // false does nothing, so the screen may pass its flag on every change.
    if (shouldRefresh) refreshAfterCartChanged()
}

/**
 * Entering the screen: the detail-opened event is sent, and prices are fetched unless a fetch
 * was already tried (the view models load the detail itself when they are created).
 */
fun SessionDetailActions.loadSessionDetails() {
    sendDetailOpenEvent()
    // The local ui shadows the actions' ui property and holds the value read once here, so both
    // the check and the slot reference come from the same snapshot.
    val ui = ui.value
    // The detail-opened event is sent on every call, but the price fetch is skipped once the state
    // records a try.
    if (!ui.hasTriedFetchingPrice) loadPrice(ui.session.slotReference)
}

fun SessionDetailActions.getFormattedTime(): String = formattedTime

/**
 * Opens the waiver sheet: viewing an accepted waiver opens it accepted, otherwise unsigned. Null
 * (no sheet) when the session has no waiver.
 */
fun SessionDetailActions.startWaiverFlow(ui: SessionDetailsUiState, isViewWaiverFlow: Boolean): WaiverFlowState? {
    val waiver = ui.waiverState ?: return null
    // ACCEPTED needs both the view flow and an accepted waiver; viewing an unaccepted waiver, or
    // any non-view flow, opens the sheet as UNSIGNED.
    val mode = if (isViewWaiverFlow && waiver.accepted) ConsentState.ACCEPTED else ConsentState.UNSIGNED
    onWaiverSheetOpened(mode)
    // The mode is returned so the caller can hand it back to onWaiverAction when the sheet closes.
    return mode
}

/** The sheet closes; what the user did with the waiver arrives through [onWaiverAction]. */
fun SessionDetailActions.dismissWaiver() {}

/**
 * The waiver sheet closed with the waiver [accepted] or not: accepting records it, unticking an
 * accepted waiver revokes it, and leaving an unsigned one is a dismissal.
 */
fun SessionDetailActions.onWaiverAction(mode: WaiverFlowState, accepted: Boolean) {
    when {
        // accepted is checked first, so ticking an already accepted waiver records acceptance
        // again instead of revoking it.
        accepted -> onWaiverAccepted()
        // Revoking happens only when a sheet opened as ACCEPTED closes with the box unticked.
        mode == ConsentState.ACCEPTED -> onWaiverRevoked()
        else -> onWaiverDismissed()
    }
}

fun SessionDetailActions.shareSession() = onShareClicked()

/** The detail view models keep no favourite state, so there is nothing to toggle here. */
fun SessionDetailActions.toggleFavorite() {}

/**
 * A schedule button was pressed. A booking change is reported by the view model through
 * shouldRefreshSessionsOnBack, which the screen watches, so [onBookingChanged] is not called here.
 */
fun SessionDetailActions.onScheduleButtonClick(
    button: MFEventScheduleButtons,
    ui: SessionDetailsUiState,
    onBookingChanged: () -> Unit,
) = onScheduleButtonClicked(button)

fun SessionDetailActions.confirmScheduleButtonAlert(alert: ShowScheduleButtonAlert) {
    // The current alert is cleared before its action runs, so any alert the action raises is not
    // wiped by this call.
    clearScheduleButtonAlert()
    onConfirmScheduleButtonAction(alert.button)
}

fun SessionDetailActions.dismissScheduleButtonAlert() = clearScheduleButtonAlert()

fun SessionDetailActions.clearLicenseErrorMessage() = clearLicenseUserMessage()

/** The user declined the payment: the detail is reloaded so its buttons show the unpaid state. */
fun SessionDetailActions.cancelPayment() = refreshAfterCartChanged()

/** Login result: the detail reloads on its own when the user changes, so nothing is done here. */
fun SessionDetailsUiState.handleLoginResult(result: ActivityResult) {}

/** Waiver page result: the waiver state is kept by the view model, so nothing is done here. */
fun SessionDetailsUiState.handleWaiverResult(result: ActivityResult) {}

/** Opens the cart for the session's program (the cart reads the id from this entry's handle). */
fun navigateToCart(navController: NavController, detailSavedStateHandle: SavedStateHandle, ui: SessionDetailsUiState) {
    // Written before navigate, so the value is already in the handle when the cart reads it.
    detailSavedStateHandle["cart_program_id"] = ui.session.programId
    navController.navigate("cart")
}

/**
 * Collects the view model's one-off events for as long as the caller runs, turning them into the
 * screen's alerts, snackbars, success animation, payment confirmation and navigation. Share and
 * calendar pages open through the waiver launcher, whose result the screen ignores.
 */
suspend fun collectSessionDetailEvents(
    vm: SessionDetailActions,
    activity: Activity?,
    scope: CoroutineScope,
    context: Context,
    paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    detailSavedStateHandle: SavedStateHandle,
    navController: NavController,
    loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    waiverActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    alertData: MutableState<Triple<AlertStatus, String, String>?>,
    hasBookingChanged: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    showSuccess: MutableState<Boolean>,
    checkoutPaymentInfo: MutableState<CheckoutPaymentInfo?>,
    uiState: State<SessionDetailsUiState>,
) {
    // Adapter over alertData. Reads pass through unchanged; a write turns a null title or message
    // into empty text, because alertData holds non-null strings, and writing null clears the
    // alert.
    val infoMessage = object : MutableState<Triple<AlertStatus, String?, String?>?> {
        override var value: Triple<AlertStatus, String?, String?>?
            get() = alertData.value
            set(v) { alertData.value = v?.let { Triple(it.first, it.second ?: "", it.third ?: "") } }
        // component1 and component2 let callers destructure the state into a value and a setter,
        // both going through this adapter.
        override fun component1() = value
        override fun component2(): (Triple<AlertStatus, String?, String?>?) -> Unit = { value = it }
    }
    // A payment to confirm arrives as its request; its title and message are kept in the
    // request's error fields.
    val pendingPayment = object : MutableState<AbstractApiRequest?> {
        // The request lives only in this adapter; the screen sees only the CheckoutPaymentInfo
        // built from it.
        private var request: AbstractApiRequest? = null
        override var value: AbstractApiRequest?
            get() = request
            set(v) {
                request = v
                // Every write rebuilds checkoutPaymentInfo from the request's error title, error
                // message and payment template, and writing null clears it.
                checkoutPaymentInfo.value = v?.let { CheckoutPaymentInfo(it.errorTitle, it.errorMessage, it.paymentTemplate) }
            }
        override fun component1() = value
        override fun component2(): (AbstractApiRequest?) -> Unit = { value = it }
    }
    // navController is cast to NavHostController here, so a controller of any other class throws
    // ClassCastException before collection starts.
    CollectSessionEventsEffect(
        vm, activity, scope, context, paymentLauncher, detailSavedStateHandle,
        navController as NavHostController, waiverActivityLauncher, waiverActivityLauncher,
        infoMessage, mutableStateOf(false), snackbarHostState, showSuccess, pendingPayment, uiState
    ).invoke()
}

/**
 * The booking profile switch in the detail's top bar: the selected member's initials, opening a
 * menu of the linked members; hidden with a single profile or none selected.
 */
@Composable
fun ProfileSwitcher(
    initialInstructorId: String,
    initialAttributeIds: String,
    sessionsViewModel: SessionsViewModel,
    selectedProfile: MFAProfileSwitchItem?,
    isSingleProfile: Boolean,
) {
    // Returning before remember drops the expanded flag while the switch is hidden, so the menu
    // starts closed when the switch comes back.
    if (isSingleProfile || selectedProfile == null) return
    val expanded = remember { mutableStateOf(false) }
    // The Box anchors the dropdown at the button's position.
    Box {
        MFAProfileSwitchButton(
            initials = selectedProfile.initials,
            onClick = { expanded.value = true },
            contentDescription = stringResource(R.string.gs_switch_profile_text),
            backgroundColor = selectedProfile.avatarBackgroundColor,
            expanded = expanded.value,
        )
        // Tapping outside the menu or pressing back closes it through onDismissRequest.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Members are read when the menu composes; choosing one selects it on the sessions
            // view model and then closes the menu.
            sessionsViewModel.profileMembers.value.toUiItems().forEach { member ->
                DropdownMenuItem(
                    text = { Text(member.name) },
                    onClick = {
                        sessionsViewModel.selectProfile(member.id)
                        expanded.value = false
                    },
                )
            }
        }
    }
}
