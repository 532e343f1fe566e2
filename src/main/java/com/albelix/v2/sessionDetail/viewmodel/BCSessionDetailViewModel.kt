/*
 * Drives a session-detail screen: it loads the session's detail from the repository, keeps it in
 * the shared UI state and turns schedule-button presses into one-shot screen events. Button
 * presses are gated on bottomActionsEnabled and passed to a ScheduleButtonActionHandler, which
 * calls back into this class to run actions, reload the detail, refresh the cart count and report
 * events. handleProcessorEvent maps each handler event onto the matching screen event, except
 * validation errors, which become a pending alert. Detail reloads resolve an id from the slot
 * reference or the session id and stop quietly when neither is set.
 */
package com.albelix.v2.sessionDetail.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.myfitapplib.App
import com.albelix.module.Module
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.PermissionResponse
import com.albelix.v2.sessionDetail.SessionDetailLogger as AnalyticsLogger
import com.albelix.v2.sessionDetail.repository.SessionDetailRepository
import com.albelix.v2.sessions.actions.ForceLogout
import com.albelix.v2.sessions.actions.NoOpAction
import com.albelix.v2.sessions.actions.OpenAppLink
import com.albelix.v2.sessions.actions.OpenPaymentFlowResult
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.ProcessGrantAction
import com.albelix.v2.sessions.actions.RequestLicenseCheck
import com.albelix.v2.sessions.actions.ScheduleButtonActionHandler
import com.albelix.v2.sessions.actions.ScheduleButtonProcessorEvent
import com.albelix.v2.sessions.actions.ShowInfoMessage
import com.albelix.v2.sessions.actions.ShowSuccessAnimation
import com.albelix.v2.sessions.actions.ShowSuccessToast
import com.albelix.v2.sessions.actions.ShowValidationError
import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.launch
import app.alert.style.AlertStatus

/**
 * The base class owns the state holders (_ui, _events, _showLoader and the alert and message
 * fields) that every method here reads or writes.
 */
class BCSessionDetailViewModel(
    val repository: SessionDetailRepository,
    session: SessionListItemPresentable,
    module: Module?,
    val onCartCountShouldRefresh: (String?) -> Unit = {},
    private val skipInitialDetailFetch: Boolean = false,
    showBCButtons: Boolean = true
) : SessionDetailBaseViewModel(session, module) {

    override val showFavoriteIcon = false

    // Holds the last non-blank message from a fetched detail; shouldFetchClassDetailOnOpen skips
    // the opening fetch while it is set.
    private var statusMessage: String? = null

    override val showBCButtons = showBCButtons

    // The lambdas are passed in this order: run a button action, resolve a payment status, forward
    // an event, refresh the cart count, reload the detail silently, flag the list for reload, and
    // log a successful allowed action with the current session id.
    val buttonActionProcessor = ScheduleButtonActionHandler(
        viewModelScope,
        { button -> ExecuteScheduleButtonAction(this)(button) },
        // The repository returns no payment details, so a resolved status carries no title, message
        // or link.
        { payload -> FetchPaymentStatus(this)(payload).map { PaymentStatusOutcome(null, null, true, null) } },
        { event -> handleProcessorEvent(event) },
        { onCartCountShouldRefresh(detailInstanceId()) },
        { viewModelScope.launch { loadSessionDetail(showLoaderOnStart = false) } },
        { markSessionsListReloadOnBack() },
        { button, request ->
            AnalyticsLogger.logAllowedActionSuccess(request, module, null, _ui.value.session.id, button.eventName)
        },
    )

    init {
        // Actions start enabled with no error, so buttons can be pressed before the detail fetch
        // returns.
        // The state has no error field, and bottomActionsEnabled follows the waiver state (enabled
        // without one), so nothing is copied here.
        _ui.value = _ui.value.copy()
        // Sets the bottom action state before any detail has been fetched.
        updateButtonState()
        // The opening fetch runs without the loader, so the screen shows the session it was given
        // until the detail arrives.
        if (shouldFetchClassDetailOnOpen()) {
            viewModelScope.launch { loadSessionDetail(showLoaderOnStart = false) }
        }
    }

    override fun loadPrice(instanceId: String?) {
    }

    override fun onAddToCalendarClicked() {
        viewModelScope.launch {
            emitCalendarEvent()
        }
    }

    override fun onShareClicked() {
        viewModelScope.launch {
            val state = _ui.value
            val shareText = buildShareText(state.session, deeplink = null)
            _events.emit(OpenShareSheet(shareText, App.instance.getString(R.string.mf_share_subject)))
        }
    }

    // With title Yoga and a null site, the first #classname# becomes Yoga and the first #clubname#
    // becomes an empty string. A deeplink of x then appends ": x". Later placeholders are left as
    // they are.
    fun buildShareText(session: SessionListItemPresentable, deeplink: String?): String {
        var text = App.instance.getString(R.string.gs_class_share_template)
        text = text.replaceFirst("#classname#", session.title)
        text = text.replaceFirst("#clubname#", session.site ?: "")
        if (deeplink != null) {
            text = "$text: $deeplink"
        }
        return text
    }

    override fun requestLicenseCheck(activity: Activity, licence: String, contextId: String?) {
        // The loader is cleared only when the login flow calls setListener on the view passed
        // here; the view's other callbacks do nothing.
        _showLoader.value = true
        LoginFlowHandler.getInstance().start(activity, licence, contextId, null, object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _showLoader.value = false
        } })
    }

    // With showLoaderOnStart false the loader is never touched, which the silent reloads from
    // init, the handler and cart changes rely on.
    suspend fun loadSessionDetail(showLoaderOnStart: Boolean = true) {
        val sessionId = detailInstanceId() ?: return
        if (showLoaderOnStart) {
            _showLoader.value = true
        }
        repository.fetchSessionDetail(sessionId)
            .onSuccess { detail ->
                val msg = detail.message
                // A whitespace-only message such as "  " is stored as null.
                statusMessage = if (msg == null || msg.isBlank()) null else msg
                // Replacing the session also changes what detailInstanceId resolves on the next
                // reload.
                _ui.value = _ui.value.copy(
                    session = detail,
                    scheduleButtons = detail.scheduleButtons,
                    waiverState = buildWaiverState(detail)
                )
                updateButtonState()
                if (showLoaderOnStart) {
                    _showLoader.value = false
                }
            }
            .onFailure { error ->
                if (showLoaderOnStart) {
                    _showLoader.value = false
                }
                // On failure the UI state is left as it was, so the previous detail stays on
                // screen. The text falls back to a fixed string when the error has no message.
                _events.emit(
                    com.albelix.v2.sessionDetail.viewmodel.ShowInfoMessage(
                        "Error",
                        error.message ?: "Failed to reload session detail",
                        AlertStatus.Error,
                        false
                    )
                )
            }
    }

    // Also handed to the action handler, so a successful action flags the sessions list for reload
    // when the user goes back.
    fun markSessionsListReloadOnBack() {
        _shouldRefreshSessionsOnBack.value = true
    }

    override fun clearLicenseUserMessage() {
        _licenseUserMessage.value = null
    }

    override fun clearScheduleButtonAlert() {
        _scheduleButtonAlert.value = null
    }

    override fun onConfirmScheduleButtonAction(button: MFEventScheduleButtons) {
        // The alert is cleared before the confirmed action runs, so it is gone even if the action
        // raises another alert.
        _scheduleButtonAlert.value = null
        buttonActionProcessor.onConfirmScheduleButtonAction(button)
    }

    override fun onPaymentFlowResult(payload: PaymentFlowResultPayload) {
        buttonActionProcessor.onPaymentFlowResult(payload)
    }

    override val showAddToCalendarIcon: Boolean
        get() {
            val state = _ui.value
            // A null flag counts as false, so the icon only shows when the detail sets it to true.
            return state.session.isShowAddToCal == true
        }

    override val showShareIcon: Boolean
        get() {
            val state = _ui.value
            return state.session.isShowShare == true
        }

    override fun onScheduleButtonClicked(button: MFEventScheduleButtons) {
        val currentState = _ui.value
        // Presses while bottom actions are disabled are dropped rather than queued.
        if (!currentState.bottomActionsEnabled) return
        buttonActionProcessor.onScheduleButtonClicked(button)
    }

    suspend fun handleProcessorEvent(event: ScheduleButtonProcessorEvent) {
        when (event) {
            is ShowValidationError -> {
                // A validation error becomes held state rather than an event, so the alert stays
                // until it is confirmed or cleared.
                _scheduleButtonAlert.value = ShowScheduleButtonAlert(
                    event.button,
                    event.title,
                    event.message
                )
            }
            is RequestLicenseCheck -> {
                // Each branch maps an event from the actions package onto the same-named event in
                // this view model's package, copying its fields across.
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.RequestLicenseCheck(event.licence, event.contextId))
            }
            is OpenAppLink -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.OpenAppLink(event.url, event.fromLicenseCheck))
            }
            is ShowInfoMessage -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.ShowInfoMessage(event.title, event.message, event.type, event.reloadOnConfirm))
            }
            is ShowSuccessToast -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.ShowSuccessToast(event.message))
            }
            ShowSuccessAnimation -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.ShowSuccessAnimation)
            }
            is OpenPaymentFlowResult -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.OpenPaymentFlowResult(event.response))
            }
            is ForceLogout -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.ForceLogout(event.title, event.message))
            }
            is ProcessGrantAction -> {
                _events.emit(com.albelix.v2.sessionDetail.viewmodel.ProcessGrantAction(event.grantAction))
            }
            NoOpAction -> {
                // NoOpAction is emitted as the actions-package object itself, not a view-model
                // counterpart.
                _events.emit(com.albelix.v2.sessions.actions.NoOpAction)
            }
        }
    }

    private fun detailInstanceId(): String? {
        val state = _ui.value
        val slotReference = state.session.slotReference
        // A blank slot reference falls back to the session id. For example, slot "  " with id
        // "123" gives "123", and both blank gives null, which stops loadSessionDetail at once.
        return (if (slotReference != null && !slotReference.isBlank()) slotReference else null)
            ?: (state.session.id).takeIf { it.isNotBlank() }
    }

    override fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {
        // As in requestLicenseCheck, only the view's setListener callback turns the loader off.
        _showLoader.value = true
        LoginFlowHandler.getInstance().startLoginAction(activity, grantAction, object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _showLoader.value = false
        } })
    }

    override fun refreshAfterCartChanged() {
        viewModelScope.launch {
            // With no resolvable id the cart callback is skipped, and the reload below returns at
            // once as well.
            detailInstanceId()?.let { onCartCountShouldRefresh(it) }
            loadSessionDetail(showLoaderOnStart = false)
        }
    }

    override fun reloadSessionDetailAfterActionFailure() {
        viewModelScope.launch { loadSessionDetail(showLoaderOnStart = false) }
    }

    private fun shouldFetchClassDetailOnOpen(): Boolean {
        // The opening fetch is skipped when the caller opts out, when a status message is already
        // held, or when no id can be resolved.
        if (skipInitialDetailFetch) return false
        if (statusMessage != null) return false
        return detailInstanceId() != null
    }

    fun updateButtonState() {
        // Passes NONE for both the booking state and the action, whatever the fetched detail
        // holds.
        applyBookAndCartState(BookingState.NONE, SessionAction.NONE)
    }

    companion object {
        /**
         * The compiled form of the schedule-button action as a suspend block (module, view model,
         * button, continuation): hands the click to [onScheduleButtonClicked]; the module is not used.
         */
        @JvmStatic
        fun onScheduleButton(module: com.albelix.module.Module?, viewModel: BCSessionDetailViewModel,
                             button: MFEventScheduleButtons, continuation: kotlin.coroutines.Continuation<*>): Any? {
            // The click goes through the same bottomActionsEnabled gate as a direct press. The
            // continuation is not used, and Unit is returned without suspending.
            viewModel.onScheduleButtonClicked(button)
            return Unit
        }
    }
}
