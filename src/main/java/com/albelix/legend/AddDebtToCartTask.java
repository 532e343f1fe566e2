/*
 * Completes a successful add-to-cart for the debt bottom sheet, which it reaches through the
 * handler's consumer. It resets the sheet's action queue so the debt is fetched again, then sends
 * a success analytics event built by the hosting schedule-details activity. It holds the added
 * item and the request for use in that event.
 */
package com.albelix.legend;

import com.albelix.legend.LegendActivityScheduleDetails.TaskType;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.legend.api.AddToCartRequest;
import lottie.cache.AddToCartHandler;
import request.BaseRequest;

public final class AddDebtToCartTask implements Runnable {
    public final AddToCartRequest cartItem;
    public final AddToCartHandler handler;
    public final BaseRequest request;

    public AddDebtToCartTask(AddToCartHandler legendDebtBottomSheet$addToCart$1, AddToCartRequest addToCartRequest, BaseRequest baseRequest) {
        this.handler = legendDebtBottomSheet$addToCart$1;
        this.cartItem = addToCartRequest;
        this.request = baseRequest;
    }

    @Override
    public final void run() {
        LegendDebtBottomSheet dialog = (LegendDebtBottomSheet) this.handler.consumer;
        dialog.pendingActions.remove(TaskType.AddToCart);
        // The added item's identifier goes into excludedIds. The queue is then cleared and
        // refilled with only GetDebtItem, so processing runs that fetch next and no earlier queued
        // action.
        dialog.excludedIds.add(this.cartItem.identifier);
        dialog.pendingActions.clear();
        dialog.pendingActions.add(TaskType.GetDebtItem);
        dialog.processPendingActions();

        AnalyticsEventRecorder recorder = ((LegendActivityScheduleDetails) dialog.getActivity()).createTrackingEvent((app.legend.api.BaseRequest) this.request);
        recorder.putHeadParam(AnalyticsEvent.LEGEND_ADD_DEBT_TO_CART_SUCCESS.getValue(), "eventType");
        recorder.putHeadParam(dialog.debtIdentifier, "sourceId");
        // dialog.cart must already be set, as DebtCreateCartSuccessTask does, because its
        // identifier is read here without a null check.
        recorder.putHeadParam(dialog.cart.identifier, "cartId");
        recorder.putHeadParam(this.cartItem.identifier, "cartItemId");
        recorder.sendEvent();
    }
}
