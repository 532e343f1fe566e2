/*
 * Turns each session-detail event into a UI side effect: writing Compose state holders, launching
 * the payment, share or calendar activity through its launcher, navigating to the cart, or passing
 * work back to the view model. emit handles one event at a time with a when over the
 * SessionDetailDefaults subtypes, and several subtypes are deliberately ignored. Events that need
 * an Activity are dropped without notice when activity is null. Only the snackbar is handed to a
 * separate scope; every other branch runs in the collecting coroutine before the next event is
 * taken.
 */
package com.albelix.v2.sessionDetail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController

import com.albelix.abbeycroftleisure.R
import com.albelix.module.WebModule
import com.albelix.myfitapplib.SSOActivityWebView
import com.albelix.splash.DeepLinkInfo
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.utils.SourceInfo
import com.albelix.v2.sessionDetail.viewmodel.CloseRequestedEvent
import com.albelix.v2.sessionDetail.viewmodel.NavigateBackEvent
import com.albelix.v2.sessionDetail.viewmodel.OpenAppLink
import com.albelix.v2.sessionDetail.viewmodel.OpenCalendarInsert
import com.albelix.v2.sessionDetail.viewmodel.OpenCart
import com.albelix.v2.sessionDetail.viewmodel.OpenPaymentFlow
import com.albelix.v2.sessionDetail.viewmodel.OpenShareSheet
import com.albelix.v2.sessionDetail.viewmodel.RequestForceLogout
import com.albelix.v2.sessionDetail.viewmodel.RequestLicenseCheck
import com.albelix.v2.sessionDetail.viewmodel.RequestProcessGrantAction
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailDefaults
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState
import com.albelix.v2.sessionDetail.viewmodel.ShowInfoMessage
import com.albelix.v2.sessionDetail.viewmodel.ShowScheduleButtonAlert
import com.albelix.v2.sessionDetail.viewmodel.ShowSuccessAnimation
import com.albelix.v2.sessionDetail.viewmodel.ShowSuccessToast
import com.albelix.v2.sessionDetail.viewmodel.WaiverRevokedEvent
import com.albelix.v2.sessionDetail.viewmodel.WaiverSheetOpened

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import org.parceler.Parcels

import app.alert.style.AlertStatus
import app.network.AbstractApiRequest

class SessionEventCollector(
    private val activity: Activity?,
    private val snackbarScope: CoroutineScope,
    private val context: Context,
    private val paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val detailSavedStateHandle: SavedStateHandle,
    private val navController: NavHostController,
    private val shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val calendarLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val vm: SessionDetailActions,
    private val actionInfoMessage: MutableState<Triple<AlertStatus, String?, String?>?>,
    private val actionHadError: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val showSuccessAnimationOverlay: MutableState<Boolean>,
    private val pendingPaymentResponse: MutableState<AbstractApiRequest?>,
    private val uiState: State<SessionDetailsUiState>
) : FlowCollector<SessionDetailDefaults> {

    /**
     * Called once per event by the flow's collect; the when has no else branch, so adding a new
     * SessionDetailDefaults subtype requires a matching branch here.
     */
    override suspend fun emit(value: SessionDetailDefaults) {
        when (value) {
            is RequestLicenseCheck -> {
                // License checks need an Activity, so with a null activity the event has no
                // effect.
                if (activity != null) {
                    vm.requestLicenseCheck(activity, value.licence, value.contextId)
                }
            }
            is OpenAppLink -> {
                if (activity != null) {
                    val url = value.url
                    val info = DeepLinkInfo(url)
                    info.isLicenceCheck = value.fromLicenseCheck
                    // The source type is 8 for a link reached from a license check and 10
                    // otherwise, e.g. fromLicenseCheck true gives SourceInfo(8, url); if the
                    // activity is not a BaseActivity, the safe cast yields null and no link opens.
                    val sourceType = if (info.isLicenceCheck) 8 else 10
                    (activity as? BaseActivity)?.openDeepLink(info, SourceInfo(sourceType, value.url))
                }
            }
            is WaiverSheetOpened -> {}
            is ShowInfoMessage -> {
                actionInfoMessage.value = Triple(value.type, value.title, value.message)
                // Only Error alerts set the error flag, and nothing here resets it, so it stays
                // true after later non-error messages.
                if (value.type == AlertStatus.Error) {
                    actionHadError.value = true
                }
            }
            is ShowSuccessToast -> {
                // showSnackbar suspends until the snackbar is dismissed, and this one is
                // indefinite, so running it in snackbarScope keeps it from blocking collection of
                // later events.
                snackbarScope.launch { ShowSnackbarEffect(snackbarHostState, value).invoke() }
            }
            // ShowSuccessAnimation is matched as a single object; the overlay flag is set to true
            // and is not cleared here.
            ShowSuccessAnimation -> showSuccessAnimationOverlay.value = true
            is OpenPaymentFlow -> {
                val response = value.response
                // A response without a payment template makes emit return with no effect at all.
                val paymentTemplate = response.paymentTemplate ?: return
                // isNullOrBlank treats a null, empty or whitespace-only label as no button; e.g. a
                // label of " " opens payment straight away.
                val proceedButton = paymentTemplate.proceedButton
                // A template with a proceed button is confirmed on screen first; otherwise payment opens directly.
                if (!proceedButton.isNullOrBlank()) {
                    pendingPaymentResponse.value = response
                } else {
                    // The payment web view receives the wrapped template, a payment flag and the
                    // template's web module, wrapped as WebModule; its result comes back through
                    // paymentLauncher.
                    val intent = Intent(context, SSOActivityWebView::class.java)
                    intent.putExtra("paymentTemplate", Parcels.wrap(paymentTemplate))
                    intent.putExtra("isFromPayment", true)
                    intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule::class.java, paymentTemplate.webModule))
                    paymentLauncher.launch(intent, null)
                }
            }
            is RequestForceLogout -> {
                // Logout runs before the alert is set; a missing title or message falls back to
                // the app's forced-logout strings.
                AppUtils.logout(null, null)
                val title = value.title ?: context.getString(R.string.mf_force_logged_out_title)
                val message = value.message ?: context.getString(R.string.mf_force_logged_out_message)
                actionInfoMessage.value = Triple(AlertStatus.Error, title, message)
            }
            is RequestProcessGrantAction -> {
                // Granting also needs an Activity and is skipped when there is none.
                if (activity != null) {
                    vm.processGrantAction(activity, value.grantAction)
                }
            }
            OpenCart -> {
                // The program id is read from the UI state when the event arrives, so it belongs
                // to the session shown at that moment; it is stored before navigating to the cart
                // route.
                val programId = uiState.value.session.programId
                detailSavedStateHandle.set("cart_program_id", programId)
                navController.navigate("cart")
            }
            // These events need no handling here.
            is ShowScheduleButtonAlert, CloseRequestedEvent, NavigateBackEvent, WaiverRevokedEvent -> {}
            is OpenShareSheet -> {
                // Subject and text go into the standard SEND extras, and the chooser makes the
                // user pick a target app each time.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", value.subject)
                intent.putExtra("android.intent.extra.TEXT", value.text)
                val chooser = Intent.createChooser(intent, context.getString(R.string.Share_Heading))
                shareLauncher.launch(chooser, null)
            }
            is OpenCalendarInsert -> {
                // Builds a calendar INSERT intent with CalendarContract's extra keys; end time,
                // time zone, location and description are added only when they are non-null, and
                // the title is added whatever its value.
                val intent = Intent("android.intent.action.INSERT")
                intent.data = CalendarContract.Events.CONTENT_URI
                intent.putExtra("beginTime", value.beginTimeMillis)
                val endTimeMillis = value.endTimeMillis
                if (endTimeMillis != null) {
                    // toLong stores the extra as a Long, whatever numeric type endTimeMillis has.
                    intent.putExtra("endTime", endTimeMillis.toLong())
                }
                intent.putExtra("title", value.title)
                val timeZoneId = value.timeZoneId
                if (timeZoneId != null) {
                    intent.putExtra("eventTimezone", timeZoneId)
                }
                val location = value.location
                if (location != null) {
                    intent.putExtra("eventLocation", location)
                }
                val description = value.description
                if (description != null) {
                    intent.putExtra("description", description)
                }
                // Adds this app's package name to the event under the customAppPackage key.
                intent.putExtra("customAppPackage", context.packageName)
                intent.putExtra("availability", 0)
                // launch throws ActivityNotFoundException when no installed app handles the insert
                // intent; the catch below covers that case.
                try {
                    calendarLauncher.launch(intent, null)
                } catch (e: ActivityNotFoundException) {
                    // The error alert has an empty title and only the no-calendar message.
                    actionInfoMessage.value = Triple(AlertStatus.Error, "", context.getString(R.string.GS_SHARE_ERROR_NO_CALENDAR))
                    val module = uiState.value.module
                    val id = uiState.value.session.id
                    val eventName = AnalyticsEvent.MF_SCHEDULE_ADD_TO_CALENDAR_FAILURE.value
                    // The failure is logged against the current session's id and module from the
                    // UI state.
                    logSessionEvent(id, eventName, module)
                }
            }
        }
    }
}
