/*
 * Drives the multi-step action chain behind a schedule button, turning each step into a SideEffect
 * sent through emitEvent or into an API call. A click either raises a confirmation alert or, after
 * createActions, stores the button and walks its actions through processNextAction. Steps the
 * handler can finish itself are marked enabled and the walk recurses. Licence checks, API requests
 * that open a payment flow, and payment results pause the walk until markCurrentActionDone or
 * onPaymentFlowResult resumes it. processingButton, processingAction and pendingPaymentRequest are
 * shared across these entry points, and reset, abortFlow and restartFlow clear them before the
 * outcome callbacks run.
 */
package com.albelix.v2.sessions.actions

import app.alert.style.AlertStatus
import android.net.Uri
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.ButtonState
import com.albelix.mfClass.model.EventScheduleButtonEligibility
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.myfitapplib.App
import com.albelix.utils.isAppUrl
import com.albelix.utils.isWebUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.DynamicPathRequest

/**
 * executeApiRequest and resolvePaymentStatus return Result, so the code handles their failures
 * through onFailure rather than try/catch. emitEvent is suspend, so every event is sent from a
 * coroutine in scope.
 */
class ScheduleButtonActionHandler(
    private val scope: CoroutineScope,
    val executeApiRequest: suspend (MFEventScheduleButtons) -> Result<Any?>,
    private val resolvePaymentStatus: suspend (PaymentFlowResultPayload) -> Result<PaymentStatusOutcome>,
    val emitEvent: suspend (SideEffect) -> Unit,
    val onActionChainCompleted: () -> Unit,
    val onActionFailed: () -> Unit,
    val onPaymentCancelled: () -> Unit,
    private val onExerpPaymentSuccess: (MFEventScheduleButtons, DynamicPathRequest) -> Unit
) {
    /**
     * Button whose action chain is running; null means idle, and processNextAction then returns at
     * once.
     */
    private var processingButton: MFEventScheduleButtons? = null
    /**
     * Action awaiting completion; each resume path sets its enabled flag to true before asking for
     * the next action.
     */
    private var processingAction: ButtonState? = null
    /**
     * Response held while the payment flow is open; cleared by reset and by every payment result
     * that continues the chain.
     */
    var pendingPaymentRequest: DynamicPathRequest? = null

    fun onScheduleButtonClicked(button: MFEventScheduleButtons) {
        // An alert appears when either text is non-blank, so a null title with a non-blank message
        // still shows it; the chain then waits for onConfirmScheduleButtonAction.
        if (button.alertTitle.isNullOrBlank().not() || button.alertMessage.isNullOrBlank().not()) {
            scope.launch {
                emitEvent(
                    ShowScheduleButtonAlert(
                        button = button,
                        title = button.alertTitle,
                        message = button.alertMessage
                    )
                )
            }
        } else {
            // createActions runs on the button before the walk starts, on both the direct and the
            // confirmed path.
            button.createActions()
            handleScheduleButtonAction(button)
        }
    }

    fun onConfirmScheduleButtonAction(button: MFEventScheduleButtons) {
        button.createActions()
        handleScheduleButtonAction(button)
    }

    fun onPaymentFlowResult(payload: PaymentFlowResultPayload) {
        // Cancel is matched ignoring case, so "cancel" also aborts; abortFlow clears state and
        // fires onPaymentCancelled.
        if (payload.type.equals("CANCEL", true)) {
            abortFlow()
            return
        }

        // This type is matched exactly and handled without a coroutine. The success callback runs
        // only when both a button and a pending request exist, but the chain continues either way.
        if (payload.type == "EXERP_PAYMENT_SUCCESS") {
            processingButton?.let { button ->
                pendingPaymentRequest?.let { request ->
                    onExerpPaymentSuccess(button, request)
                }
            }
            pendingPaymentRequest = null
            processingAction?.enabled = true
            processNextAction()
            return
        }

        scope.launch {
            val type = payload.type.orEmpty()
            // A null type passes both checks above, becomes "" here, and aborts the same way as a
            // cancel.
            if (type.isBlank()) {
                abortFlow()
                return@launch
            }
            // Any other type is resolved asynchronously, and the chain stays paused until the
            // Result arrives.
            val result = resolvePaymentStatus(payload)
            result.onSuccess { paymentStatus ->
                val button = processingButton
                // showOkButton takes precedence over showSuccessAnimation. The info alert is
                // skipped when title and message are both blank, and a blank title alone becomes
                // "Success".
                if (button?.showOkButton == true) {
                    val title = paymentStatus.title.orEmpty()
                    val message = paymentStatus.message.orEmpty()
                    if (title.isNotBlank() || message.isNotBlank()) {
                        emitEvent(
                            ShowInfoMessage(
                                title = title.ifBlank { "Success" },
                                message = message,
                                type = AlertStatus.Success,
                                reloadOnConfirm = false
                            )
                        )
                    }
                } else if (button?.showSuccessAnimation == true) {
                    emitEvent(ShowSuccessAnimation)
                    // Let the success animation play before continuing the chain
                    delay(2000)
                }

                val appLink = paymentStatus.appLink
                // A returned link is opened only if isLaunchableUrl accepts it; the chain resumes
                // in either case.
                if (!appLink.isNullOrBlank() && appLink.isLaunchableUrl()) {
                    emitEvent(OpenAppLink(url = appLink, fromLicenseCheck = false))
                }
                pendingPaymentRequest = null
                processingAction?.enabled = true
                processNextAction()
            }.onFailure { throwable ->
                val scheduleException = throwable as? ScheduleActionException
                val grantAction = scheduleException?.grantAction
                // A grant action with a URL is emitted without a reset, so the button and action
                // stay in place for onLicenseGrantAction and a later resume.
                if (grantAction?.url != null) {
                    emitEvent(RequestProcessGrantAction(grantAction))
                    return@onFailure
                }

                // Forced logout emits its own event and then restarts, which fires onActionFailed.
                if (scheduleException?.isRequiresForceLogout == true) {
                    emitEvent(
                        RequestForceLogout(
                            title = scheduleException.title,
                            message = scheduleException.description
                        )
                    )
                    restartFlow()
                    return@onFailure
                }

                // The message falls back from the exception description to the throwable message
                // to a generic resource string; the title falls back only from the exception
                // title.
                val message = scheduleException?.description
                    ?: throwable.message
                    ?: App.getAppContext().getString(R.string.mf_payment_status_check_failed)
                emitEvent(
                    ShowInfoMessage(
                        title = scheduleException?.title ?: App.getAppContext().getString(R.string.mf_common_error_title),
                        message = message,
                        type = AlertStatus.Error,
                        reloadOnConfirm = true
                    )
                )
                // The alert asks for a reload on confirm and the flow restarts, so the chain is
                // abandoned.
                restartFlow()
            }
        }
    }

    /**
     * Opens the grant URL without advancing the chain; resumption is left to
     * markCurrentActionDone.
     */
    fun onLicenseGrantAction(url: String) {
        scope.launch {
            conditionalOpenUrlContinuation(url)
        }
    }

    private fun handleScheduleButtonAction(button: MFEventScheduleButtons) {
        processingButton = button
        processNextAction()
    }

    /**
     * Reads button.nextAction afresh on every call. Each step that completes synchronously sets
     * its enabled flag and recurses, so a run of simple actions is walked in one call stack.
     */
    fun processNextAction() {
        val button = processingButton ?: return
        val nextAction = button.nextAction
        // No action is left: completion is signalled from a coroutine, and state is cleared right
        // away, before that coroutine may run.
        if (nextAction == null) {
            scope.launch { firstStepContinuation() }
            reset()
            return
        }

        processingAction = nextAction
        when (nextAction.eligibility) {
            MFEventScheduleButtons.ButtonActionKind.eligibility -> {
                val eligibility = button.eligibility
                val licence = eligibility?.licence
                // The licence check needs both the eligibility object and a non-blank licence;
                // otherwise the step counts as passed. The licence branch does not recurse, so the
                // walk pauses here.
                if (eligibility != null && !licence.isNullOrBlank()) {
                    scope.launch {
                        licenceCheckContinuation(licence = licence, eligibility = eligibility)
                    }
                } else {
                    nextAction.enabled = true
                    processNextAction()
                }
            }

            MFEventScheduleButtons.ButtonActionKind.apiRequest -> {
                // The walk pauses until the API Result decides whether to continue, open a payment
                // flow or restart.
                scope.launch {
                    scheduleButtonActionContinuation(button, nextAction)
                }
            }

            MFEventScheduleButtons.ButtonActionKind.appLink -> {
                val url = button.linkUrl
                // Only web URLs are opened. Either way the next action starts at once, without
                // waiting for the launched coroutine.
                if (!url.isNullOrBlank() && url.isWebUrl()) {
                    scope.launch {
                        openUrlContinuation(url)
                    }
                }
                nextAction.enabled = true
                processNextAction()
            }

            MFEventScheduleButtons.ButtonActionKind.deepLink -> {
                val url = button.linkUrl
                // Deep links must pass isAppUrl instead of isWebUrl.
                if (!url.isNullOrBlank() && url.isAppUrl()) {
                    scope.launch {
                        openUrlAltContinuation(url)
                    }
                }
                nextAction.enabled = true
                processNextAction()
            }

            MFEventScheduleButtons.ButtonActionKind.successAction -> {
                // A checkout navigation emits NoOpAction; any other success action opens the
                // button's link when it is a web URL.
                if (
                    button.successActionType == MFEventScheduleButtons.OnSuccessType.NAVIGATION.value &&
                    button.title == MFEventScheduleButtons.ButtonAction.CHECKOUT.value
                ) {
                    scope.launch {
                        singletonEventContinuation()
                    }
                } else {
                    val url = button.linkUrl
                    if (!url.isNullOrBlank() && url.isWebUrl()) {
                        scope.launch {
                            openButtonLinkContinuation(button)
                        }
                    }
                }
                nextAction.enabled = true
                processNextAction()
            }

            // These kinds need no work here and are passed over.
            MFEventScheduleButtons.ButtonActionKind.livestream,
            MFEventScheduleButtons.ButtonActionKind.navigation,
            MFEventScheduleButtons.ButtonActionKind.none -> {
                nextAction.enabled = true
                processNextAction()
            }
        }
    }

    /**
     * App and web URLs both become an OpenAppLink marked as coming from the licence check. Any
     * other URL only clears state, and no outcome callback fires.
     */
    private suspend fun conditionalOpenUrlContinuation(actionUrl: String) {
        if (actionUrl.isAppUrl()) {
            emitEvent(OpenAppLink(url = actionUrl, fromLicenseCheck = true))
        } else if (actionUrl.isWebUrl()) {
            emitEvent(OpenAppLink(url = actionUrl, fromLicenseCheck = true))
        } else {
            reset()
        }
    }

    /**
     * State is cleared before the callback is scheduled, so a new click made from the callback
     * starts from an idle handler.
     */
    fun abortFlow() {
        reset()
        scope.launch {
            thirdStepContinuation()
        }
    }

    /**
     * Clears all chain state without notifying anyone; callers that need an outcome use abortFlow
     * or restartFlow.
     */
    fun reset() {
        processingButton = null
        processingAction = null
        pendingPaymentRequest = null
    }

    /**
     * External resume point, for example after the licence check. When the handler is idle, both
     * steps do nothing.
     */
    fun markCurrentActionDone() {
        processingAction?.enabled = true
        processNextAction()
    }

    /**
     * These wrappers run the plain outcome callbacks inside scope.launch.
     */
    private suspend fun firstStepContinuation() {
        onActionChainCompleted()
    }

    private suspend fun secondStepContinuation() {
        onActionFailed()
    }

    private suspend fun thirdStepContinuation() {
        onPaymentCancelled()
    }

    private suspend fun licenceCheckContinuation(
        licence: String,
        eligibility: EventScheduleButtonEligibility
    ) {
        // The screen runs the licence check; the chain resumes through markCurrentActionDone.
        emitEvent(RequestLicenseCheck(licence = licence, contextId = eligibility.contextId))
    }

    private suspend fun scheduleButtonActionContinuation(
        button: MFEventScheduleButtons,
        action: ButtonState
    ) {
        // executeApiRequest receives the whole button, not the action. A failure shows an error
        // alert that reloads on confirm and restarts the flow.
        executeApiRequest(button)
            .onSuccess { response ->
                // A response with a payment template opens the payment flow; its result resumes the chain.
                if (response is DynamicPathRequest && response.paymentTemplate != null) {
                    // Kept for the EXERP_PAYMENT_SUCCESS callback in onPaymentFlowResult.
                    pendingPaymentRequest = response
                    emitEvent(OpenPaymentFlow(response))
                } else { processingAction?.enabled = true; processNextAction() }
            }
            .onFailure { throwable ->
                emitEvent(
                    ShowInfoMessage(
                        title = App.getAppContext().getString(R.string.mf_common_error_title),
                        message = throwable.message ?: App.getAppContext().getString(R.string.mf_failed_to_execute_action),
                        type = AlertStatus.Error,
                        reloadOnConfirm = true
                    )
                )
                restartFlow()
            }
    }

    /**
     * Like abortFlow, but signals onActionFailed instead of onPaymentCancelled.
     */
    fun restartFlow() {
        reset()
        scope.launch {
            secondStepContinuation()
        }
    }

    private suspend fun openUrlContinuation(url: String) {
        // Checks the URL again, so nothing is emitted for a non-web URL even if a caller skipped
        // the check.
        if (url.isWebUrl()) emitEvent(OpenAppLink(url = url, fromLicenseCheck = false))
    }

    private suspend fun openUrlAltContinuation(url: String) {
        if (url.isAppUrl()) emitEvent(OpenAppLink(url = url, fromLicenseCheck = false))
    }

    private suspend fun singletonEventContinuation() {
        emitEvent(NoOpAction)
    }

    /**
     * Reads linkUrl again when the coroutine runs, and returns without emitting if it is null by
     * then.
     */
    private suspend fun openButtonLinkContinuation(button: MFEventScheduleButtons) {
        val url = button.linkUrl ?: return
        if (url.isWebUrl()) emitEvent(OpenAppLink(url = url, fromLicenseCheck = false))
    }

    /** [isLaunchableUrl] for a URL passed as an argument. */
    @JvmName("isLaunchableUrlArgument")
    fun isLaunchableUrl(url: String): Boolean = url.isLaunchableUrl()

    /**
     * Blank strings fail. Otherwise any web or app URL passes, and so does anything with a
     * non-blank parsed scheme: "tel:123" passes, while a string with no scheme passes only if
     * isWebUrl or isAppUrl accepts it. The member wrapper above needs its own JvmName because both
     * functions would otherwise compile to the same JVM signature taking a String.
     */
    fun String.isLaunchableUrl(): Boolean {
        if (isBlank()) return false
        return isWebUrl() || isAppUrl() || Uri.parse(this).scheme.isNullOrBlank().not()
    }
}
