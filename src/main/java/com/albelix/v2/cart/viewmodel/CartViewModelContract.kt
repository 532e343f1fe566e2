/*
 * Declares what the cart screen needs from its view model: cart state as StateFlows, a SharedFlow
 * of one-off effects, and entry points for user actions, payment results, lifecycle events and the
 * schedule and licence alerts. The screen feeds the StateFlows into CartScreenContent and collects
 * uiEffects through start. It reports taps and results back through the functions.
 */
package com.albelix.v2.cart.viewmodel

import android.app.Activity
import android.content.Intent

import com.albelix.utils.PermissionResponse
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

import app.events2.AppEvent
import app.events2.CartPaymentMatchMetadata

import app.cart.CartItemModel
import com.albelix.v2.cart.actions.ShowScheduleButtonAlertAction

/**
 * Contract between the cart screen and its state holder; the StateFlow getters expose observable state
 * and getUiEffects exposes one-off effects.
 */
interface CartViewModelContract {
    fun requestLicenseCheck(activity: Activity, licence: String, contextId: String?)

    /**
     * grantAction is non-null here, which is also what the cart support's
     * RequestProcessGrantAction helper requires before it builds its step.
     */
    fun processGrantAction(activity: Activity, grantAction: PermissionResponse)

    fun onRemoveClicked(item: CartItemModel)

    /**
     * The rows the screen lists; onRemoveClicked and onSessionDetailClick each take back one of
     * these items.
     */
    val items: StateFlow<List<CartItemModel>>

    val totalFormatted: StateFlow<String>

    val isLoading: StateFlow<Boolean>

    /**
     * A non-null value is a load failure's message, which CartScreenContent pairs with the common
     * error title.
     */
    val loadError: StateFlow<String?>

    /**
     * While this is true, the screen shows its processing spinner.
     */
    val actionOverlayVisible: StateFlow<Boolean>

    /**
     * Nullable, so it can be unset. The screen acts only on true, and then asks for its login
     * once.
     */
    val loginRequired: StateFlow<Boolean?>

    val licenseUserMessage: StateFlow<String?>

    /**
     * CartScreenContent passes this text on as the checkout hint.
     */
    val payButtonLabel: StateFlow<String>

    /**
     * Receives the result Intent of the payment activity.
     */
    fun onPaymentActivityResult(data: Intent?)

    /**
     * Effects are events, not state; start collects them through collectCartUiEffects while its
     * coroutine runs.
     */
    val uiEffects: SharedFlow<AppEvent>

    /**
     * pendingMetadata lets the result be matched to the cart payment that started the flow.
     */
    fun onPaymentFlowResult(payload: PaymentFlowResultPayload, metadata: CartPaymentMatchMetadata?)

    fun onSessionDetailClick(item: CartItemModel)

    /**
     * Nullable; onConfirmAlert and onCancelAlert are the two answers to the alert it holds.
     */
    val scheduleButtonAlert: StateFlow<ShowScheduleButtonAlertAction?>

    /** Receives the payment activity's result. */
    fun onPaymentResult(result: androidx.activity.result.ActivityResult)

    /** Receives the screen's lifecycle events. */
    fun onLifecycleEvent(event: androidx.lifecycle.Lifecycle.Event)

    /** The schedule-button alert was cancelled. */
    fun onCancelAlert()

    /** The schedule-button alert was confirmed. */
    fun onConfirmAlert()

    /** The licence message was dismissed. */
    fun onErrorDismiss()

    /** Reloads the basket with the screen's loading state, as after a confirmed checkout. */
    fun reloadBasket()

    /** Reloads the basket quietly, matching it to the server after a failed checkout. */
    fun syncBasket()
}
