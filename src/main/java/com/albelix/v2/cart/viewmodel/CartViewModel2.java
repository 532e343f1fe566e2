package com.albelix.v2.cart.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.albelix.utils.PermissionResponse;
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharedFlow;

import app.events2.CartPaymentMatchMetadata;

import app.cart.CartItemModel;

/**
 * Contract between the cart screen and its state holder; the StateFlow getters expose observable state
 * and getUiEffects exposes one-off effects.
 */
public interface CartViewModel2 {
    void requestLicenseCheck(Activity activity, String memberId, String productId);

    void processGrantAction(Activity activity, PermissionResponse response);

    void onRemoveClicked(CartItemModel item);

    StateFlow getItems();

    StateFlow getTotalFormatted();

    StateFlow isLoading();

    StateFlow getLoadError();

    StateFlow getActionOverlayVisible();

    StateFlow getLoginRequired();

    StateFlow getLicenseUserMessage();

    StateFlow getPayButtonLabel();

    /**
     * Receives the result Intent of the payment activity.
     */
    void onPaymentActivityResult(Intent data);

    SharedFlow getUiEffects();

    /**
     * pendingMetadata lets the result be matched to the cart payment that started the flow.
     */
    void onPaymentFlowResult(PaymentFlowResultPayload payload, CartPaymentMatchMetadata pendingMetadata);

    void onSessionDetailClick(CartItemModel item);

    StateFlow getScheduleButtonAlert();
}
