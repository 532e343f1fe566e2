/*
 * Runs the chain of actions attached to a cart schedule button one step at a time and reports
 * progress as emitted CartAction events. A click or a confirmed alert builds the button's actions
 * and stores the button. processNextAction then handles pending actions in order: simple kinds run
 * inline, while eligibility checks, API requests, success steps and links run in coroutines. Those
 * coroutines resume the chain through completeCurrentAction or stop it through emitError or reset.
 * When no action is left, the cart is reloaded and the state is cleared. All I/O goes through the
 * injected lambdas.
 */
package com.albelix.v2.cart.actions

import android.content.Context
import com.albelix.mfClass.model.ButtonState
import com.albelix.mfClass.model.EventScheduleButtonEligibility
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.utils.AppUtils
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.events2.CartPaymentMatchMetadata
import app.events2.CartActionLogContext
import com.albelix.v2.cart.repository.CartRepository
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import app.network.DynamicPathRequest

/**
 * The state in processingButton and processingAction is shared by the synchronous entry points and
 * the coroutines launched on scope, so every step reads whatever button is current when it runs.
 */
internal class CartActionProcessor(
    val applicationContext: Context,
    private val scope: CoroutineScope,
    val executeApiRequest: suspend (Any) -> Result<Any?>,
    val resolvePaymentStatus: suspend (PaymentFlowResultPayload, CartPaymentMatchMetadata?) -> Result<PaymentStatusOutcome>,
    val emitEvent: suspend (CartAction) -> Unit,
    val onActionChainCompleted: suspend () -> Unit,
    val reloadCartAfterPayment: suspend () -> Result<Any?>,
    val refreshCartCountOnly: suspend () -> Result<Int>,
    val onSessionsCacheInvalidated: suspend () -> Unit
) {
    /**
     * Form the cart view model uses: requests run through [repository]; chain actions go to
     * onAction except the processor's own progress actions, which drive the overlay and reloads.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        onAction: suspend (CartAction) -> Unit,
        onOverlayVisibilityChanged: (Boolean) -> Unit,
        onRequestCartReload: (Boolean) -> Unit,
        onCartCountChanged: (Int) -> Unit,
        onSessionsDataChanged: () -> Unit,
        onLicenseUserMessage: (String?) -> Unit,
        onLoginRequired: (Boolean?) -> Unit,
        repository: CartRepository,
    ) : this(
        applicationContext = context,
        scope = scope,
        executeApiRequest = { request ->
            when (request) {
                is MFEventScheduleButtons -> repository.executeScheduleButtonAction(
                    request, null, CartActionLogContext(null, null, null, false)
                )
                is CartLoad -> repository.loadCart(null)
                // The cart repository has no endpoint for the other requests.
                else -> Result.failure(UnsupportedOperationException(request::class.java.simpleName))
            }
        },
        // The status is asked for the payment event of the current cart.
        resolvePaymentStatus = { payload, _ ->
            repository.loadCart(null).mapCatching { cart ->
                repository.fetchPaymentStatus(
                    PaymentStatusRequestPayload(
                        cart.paymentStatusEventId.orEmpty(),
                        payload.url,
                        payload.expression,
                        payload.ssoTemplate,
                        payload.paymentMeta,
                        payload.type
                    )
                ).getOrThrow()
            }
        },
        emitEvent = { action ->
            when (action) {
                is CartActionIntents.LoadingChanged -> onOverlayVisibilityChanged(action.isLoading)
                is CartActionIntents.CartLoadedWithCart,
                is CartActionIntents.PaymentFlowCompletedWithMetadata -> onRequestCartReload(false)
                else -> onAction(action)
            }
        },
        onActionChainCompleted = { onOverlayVisibilityChanged(false) },
        reloadCartAfterPayment = { repository.loadCart(null) },
        refreshCartCountOnly = {
            repository.loadCart(null).map { it.items.size }.onSuccess { onCartCountChanged(it) }
        },
        onSessionsCacheInvalidated = { onSessionsDataChanged() }
    )

    /** Runs a schedule button's API request; the reply is the button's dynamic-path request. */
    suspend fun executeApiRequest(button: MFEventScheduleButtons): Result<DynamicPathRequest> =
        executeApiRequest.invoke(button).mapCatching { it as DynamicPathRequest }

    var isProcessing: Boolean = false
    /**
     * The step now in flight; completeCurrentAction and emitError mark it enabled.
     */
    var processingAction: ButtonState? = null

    /**
     * The button whose chain is running; while it is null, processNextAction does nothing.
     */
    var processingButton: MFEventScheduleButtons? = null

    /**
     * Clears the chain state synchronously, then saves the cart in a coroutine.
     */
    fun resetAndRun(){
        reset()
        scope.launch { runSaveCart() }
    }

    fun reset(){
        isProcessing = false
        processingAction = null
        processingButton = null
    }
    /*******************************************************************************************************/
    // Runs the next pending action of the processing button; once none is left the chain ends.
    fun processNextAction() {
        // After reset, a late completeCurrentAction only sets enabled on a null action and lands
        // here, so a resume that arrives after the chain has ended is a no-op.
        val b = processingButton ?: return
        val action = b.nextAction
        // The chain is exhausted: reload the cart, then clear the state so later resumes do
        // nothing.
        if (action == null) {
            scope.launch { runLoadCart() }
            reset()
            return
        }
        processingAction = action

        // The eligibility property holds the ButtonActionKind that selects how this step runs.
        action.eligibility.let { behavior ->
            when (behavior) {
                MFEventScheduleButtons.ButtonActionKind.eligibility -> {
                    val eligibility = b.eligibility
                    val licence = eligibility?.licence
                    // A check runs only if the button has eligibility data with a non-blank
                    // licence; runCheckEligibility advances the chain only when the result is
                    // eligible.
                    if (eligibility != null && !licence.isNullOrBlank()) {
                        scope.launch { runCheckEligibility(licence, eligibility) }
                        return
                    }
                    // With no licence to check, the step counts as passed and the chain moves on
                    // in the same call.
                    action.enabled = true
                    processNextAction()
                    return
                }
                MFEventScheduleButtons.ButtonActionKind.apiRequest -> {
                    // The chain continues from inside runHandleButtonAction, not here.
                    scope.launch {
                        runHandleButtonAction(b, action)
                    }
                    return
                }
                MFEventScheduleButtons.ButtonActionKind.successAction -> {
                    // The success type is compared with the NAVIGATION enum's string value; on a
                    // match the sessions are refreshed instead of the cart being reloaded.
                    if (b.successActionType == MFEventScheduleButtons.OnSuccessType.NAVIGATION.value) {
                        action.enabled = true
                        scope.launch { runClearCartAndRefreshSession() }
                        // A success step ends the chain; any actions after it are not run.
                        reset()
                        return
                    } else {
                        scope.launch { runLoadCart() }
                        action.enabled = true
                        reset()
                    }
                    return
                }
                MFEventScheduleButtons.ButtonActionKind.appLink -> {
                    val url = b.linkUrl
                    // Blank or invalid URLs are skipped silently; the link opens in a coroutine
                    // and the chain does not wait for it.
                    if (!url.isNullOrBlank() && AppUtils.isValidUrl(url)) {
                        scope.launch { runOpenUrl(url) }
                    }
                    action.enabled = true
                    processNextAction()
                    return
                }
                MFEventScheduleButtons.ButtonActionKind.deepLink -> {
                    // Deep links need no work here; the step is marked done and the chain
                    // advances.
                    action.enabled = true
                    processNextAction()
                    return
                }
                MFEventScheduleButtons.ButtonActionKind.livestream,
                MFEventScheduleButtons.ButtonActionKind.navigation,
                MFEventScheduleButtons.ButtonActionKind.none -> {
                    // These kinds need no work here and are passed over the same way.
                    action.enabled = true
                    processNextAction()
                    return
                }
            }
        }

    }

    /**
     * The resume point for asynchronous steps and for dismissed info messages: marks the current
     * step done and runs the next one.
     */
    fun completeCurrentAction() {
        processingAction?.enabled = true
        processNextAction()
    }

    /*******************************************************************************************************/

    fun onConfirmScheduleButtonAction(button: MFEventScheduleButtons) {
        // Called once the alert is confirmed; it starts the chain just as a click without an alert
        // would.
        button.createActions()
        processingButton = button
        processNextAction()
    }

    fun onScheduleButtonClicked(button: MFEventScheduleButtons) {
        // A non-blank title or message is enough to require confirmation; for example, an empty
        // title with the message "Sure?" still shows the alert, and the chain waits for
        // onConfirmScheduleButtonAction.
        if (!button.alertTitle.isNullOrBlank() || !button.alertMessage.isNullOrBlank()) {
            scope.launch {
                emitEvent(
                    ShowScheduleButtonAlert(button,
                        button.alertTitle,
                        button.alertMessage
                    )
                )
            }
        } else {
            button.createActions()
            processingButton = button
            processNextAction()
        }

    }

    fun onLicenseGrantAction(url: String) {
        scope.launch {
            // getOrThrow turns a failed Result into an exception, so runCatching collects both
            // kinds of failure in one place.
            val validationResult = runCatching {
                executeApiRequest(
                    ValidateCheckoutUrlRequest(
                        checkoutUrl = url
                    )
                ).getOrThrow()
            }
            validationResult.onFailure {
                emitError(CartActionErrorTitles.LICENSE, it.message)
                // Leaves the launch block, so on failure completeCurrentAction is skipped and the
                // chain stays stopped.
                return@launch
            }
            completeCurrentAction()
        }
    }

fun onPaymentFlowResult(payload: PaymentFlowResultPayload, paymentCtx: CartPaymentMatchMetadata?) {
    // The match ignores case, so "cancel" and "Cancel" also count as a cancel.
    if (payload.type.equals("CANCEL", ignoreCase = true)) {
        // The cart is reloaded in a coroutine, while the chain state is cleared right away.
        scope.launch { runReloadCartAfterCancel() }

        reset()
        return
    }

    scope.launch {
        // Any other type, failures included, is passed on as a completed payment flow.
        runPaymentResultEvent(payload, paymentCtx)
    }
}

/*************************************************************************/
/************************  Coroutines ***********************************/
/*************************************************************************/
    private suspend fun runSaveCart() {
        emitLoading(true)
        val cartResult = runCatching { executeApiRequest(CartSave()).getOrThrow() }
        // emitError already calls onActionChainCompleted, so the failure path ends the chain
        // without refreshing the sessions.
        cartResult.onFailure {
            emitError(CartActionErrorTitles.SAVE, it.message)
            emitLoading(false)
            return
        }

        emitLoading(false)
        // Sessions are refreshed and their cache dropped only after the save succeeds.
        emitEvent(RefreshSessionsPage)
        onSessionsCacheInvalidated()
        onActionChainCompleted()
    }

    private suspend fun runLoadCart() {
        emitLoading(true)
        val loadCartResult = runCatching { executeApiRequest(CartLoad()).getOrThrow() }
        loadCartResult.onFailure {
            emitError(CartActionErrorTitles.LOAD, it.message)
            emitLoading(false)
            return
        }

        // getOrNull cannot be null here, because the failure path has already returned.
        val payload = parseCartPayloadFromResourceProfile(loadCartResult.getOrNull())
        val cart = payload.cart
        if (cart == null) {
            emitError(CartActionErrorTitles.LOAD, "Unable to load cart.")
            emitLoading(false)
            return
        }

        val metadata = resolveCartEventMetadata(cart)
        // Only the first warning is shown; any others are dropped.
        val warningMessage = payload.warnings.firstOrNull()

        if (warningMessage != null) {
            // A warning takes the place of the loaded-cart event and skips onActionChainCompleted;
            // the resume flag lets the receiver continue the chain once the message is dismissed.
            emitEvent(
                ShowInfoMessage(
                    title = CartActionErrorTitles.LOAD,
                    message = warningMessage,
                    resumeScheduleButtonAction = true
                )
            )
            emitLoading(false)
            return
        }

        emitEvent(CartActionIntents.CartLoadedWithCart(cart.id, metadata))
        emitLoading(false)
        onActionChainCompleted()
    }

    private suspend fun runReloadCartAfterCancel() {
        emitLoading(true)
        // A missing cart is skipped silently here, unlike runLoadCart, which reports it as an
        // error.
        reloadCartAfterPayment.invoke().onSuccess { wrapper ->
            val payload = parseCartPayloadFromResourceProfile(wrapper)
            val cart = payload.cart
            if (cart != null) {
                val metadata = resolveCartEventMetadata(cart)
                emitEvent(CartActionIntents.CartLoadedWithCart(cart.id, metadata))
            }
        }.onFailure { t ->
            emitError(CartActionErrorTitles.LOAD, t.message)
        }
        // Runs on both success and failure, so the overlay is always hidden at the end.
        emitLoading(false)
        onActionChainCompleted()
    }

    /*********************************************/
    private suspend fun emitError(title: String, result: String? ) {
        // A null message is shown as an empty string.
        emitEvent(ShowCartActionError(title, result.orEmpty()))
        // Only marks the step done and ends the overlay; it neither resets the state nor advances
        // the chain.
        processingAction?.enabled = true
        onActionChainCompleted()
    }

    // The receiver resumes the chain through completeCurrentAction once the message is dismissed.
    private suspend fun emitInfo(title: String, message: String) {
        // resumeScheduleButtonAction is true, so dismissing the message resumes the chain.
        emitEvent(ShowInfoMessage(title, message, true))
    }

    private suspend fun emitLoading(isLoading: Boolean) {
        emitEvent(CartActionIntents.LoadingChanged(isLoading))
    }

    /**
     * Sends no cart request; it only refreshes the sessions page, drops their cache and ends the
     * overlay.
     */
    private suspend fun runClearCartAndRefreshSession() {
        emitEvent(RefreshSessionsPage)
        onSessionsCacheInvalidated()
        onActionChainCompleted()
    }

    private suspend fun runCheckEligibility(
        licence: String,
        eligibility: EventScheduleButtonEligibility,
    ) = runCatching {
        // runCatching covers only licenseCheck; an exception thrown inside the onSuccess branches
        // is not passed to onFailure.
        licenseCheck(licence, eligibility)
    }.onSuccess {
        // The result is three-valued: null shows an error, true advances the chain, and false
        // shows a message and waits for it to be dismissed.
        when (it.isEligible) {
            null -> {emitError(CartActionErrorTitles.LICENSE, it.message)}
            true -> {
                completeCurrentAction()
            }
            false -> {
                // For example, a null or "  " message becomes "" or "  " and then the LICENSE
                // title through ifBlank.
                val warningMessage = it.message
                    .orEmpty()
                    .ifBlank { CartActionErrorTitles.LICENSE }
                emitInfo(CartActionErrorTitles.LICENSE, warningMessage)
            }
        }
    }.onFailure {
        emitError("check_eligibility failed ", it.message )
    }

    private suspend fun licenseCheck(licence: String, eligibility: EventScheduleButtonEligibility): EligibilityCheckPayload {
        // A failed request becomes an exception here, and runCheckEligibility's onFailure reports
        // it.
        val cartResult = executeApiRequest(
            CheckCartItemEligibilityRequest(
                licence = licence
            )
        ).getOrThrow()

        val payload = parseEligibilityCheckFromResourceProfile(cartResult)

        // The parsed payload is stamped with the licence that was checked.
        return payload.copy(license = licence)
    }

    private suspend fun runHandleButtonAction(buttonAction: MFEventScheduleButtons, bState: ButtonState) {
        // A preset grant response is emitted and the step is completed at once, without waiting
        // for the grant to be processed.
        bState.processSuccessAction?.let { resp ->
            emitEvent(
                RequestProcessGrantAction(resp)
            )
            completeCurrentAction()
            return
        }
        // The coroutine object receives this processor, so it can drive the chain state shared
        // here.
        HandleButtonActionCoroutine(this, buttonAction, bState).execute()
    }

    private suspend fun runOpenUrl(url: String) {
        // fromLicenseCheck is always true from this path, even for app-link steps.
        emitEvent(OpenAppLink(url, fromLicenseCheck = true))
    }

    private suspend fun runPaymentResultEvent(
        payload: PaymentFlowResultPayload,
        paymentCtx: CartPaymentMatchMetadata? = null
    ) {
        emitEvent(CartActionIntents.PaymentFlowCompletedWithMetadata(payload, paymentCtx))
        // The state is cleared after the event is emitted; a cart reload is left to whoever
        // receives the event.
        reset()
    }


}
