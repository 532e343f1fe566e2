package com.albelix.v2.cart.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.albelix.utils.PermissionResponse;
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload;

import kotlinx.coroutines.flow.c8_2;
import kotlinx.coroutines.flow.k7_2;

import app.events2.CartPaymentMatchMetadata;

import app.cart.CartItemModel;

/**
 * Contract between the cart screen and its state holder; the c8_2 getters expose observable state
 * and getUiEffects exposes one-off effects.
 */
public interface CartViewModel2 {
    void requestLicenseCheck(Activity activity, String memberId, String productId);

    void processGrantAction(Activity activity, PermissionResponse response);

    void onRemoveClicked(CartItemModel item);

    c8_2 getItems();

    c8_2 getTotalFormatted();

    c8_2 isLoading();

    c8_2 getLoadError();

    c8_2 getActionOverlayVisible();

    c8_2 getLoginRequired();

    c8_2 getLicenseUserMessage();

    c8_2 getPayButtonLabel();

    /**
     * Receives the result Intent of the payment activity.
     */
    void onPaymentActivityResult(Intent data);

    k7_2 getUiEffects();

    /**
     * pendingMetadata lets the result be matched to the cart payment that started the flow.
     */
    void onPaymentFlowResult(PaymentFlowResultPayload payload, CartPaymentMatchMetadata pendingMetadata);

    void onSessionDetailClick(CartItemModel item);

    c8_2 getScheduleButtonAlert();
}
