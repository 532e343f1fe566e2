/*
 * Applies a newly created cart to the debt bottom sheet, which it reaches through the handler's
 * owner. It removes CreateCart from the pending actions, logs a create-cart success event and then
 * resumes the sheet's remaining actions.
 */
package com.albelix.legend;

import com.albelix.legend.LegendActivityScheduleDetails.TaskType;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import lottie.cache.NetworkCache;
import request.BaseRequest;

public final class DebtCreateCartSuccessTask implements Runnable {
    public final BookingOrder cart;
    public final NetworkCache handler;
    public final BaseRequest request;

    public DebtCreateCartSuccessTask(NetworkCache legendDebtBottomSheet$createCart$1, BookingOrder bookingOrder, BaseRequest baseRequest) {
        this.handler = legendDebtBottomSheet$createCart$1;
        this.cart = bookingOrder;
        this.request = baseRequest;
    }

    @Override
    public final void run() {
        LegendDebtBottomSheet dialog = (LegendDebtBottomSheet) this.handler.owner;
        // The cart is stored before anything else because the cartId tracking field below reads
        // dialog.cart, and later queued actions read it too.
        dialog.cart = this.cart;
        dialog.pendingActions.remove(TaskType.CreateCart);

        AnalyticsEventRecorder recorder = ((LegendActivityScheduleDetails) dialog.getActivity()).createTrackingEvent((app.legend.api.BaseRequest) this.request);
        recorder.putHeadParam(AnalyticsEvent.LEGEND_CREATE_CART_SUCCESS.getValue(), "eventType");
        recorder.putHeadParam(dialog.debtIdentifier, "sourceId");
        recorder.putHeadParam(dialog.cart.identifier, "cartId");
        recorder.sendEvent();

        // Resuming comes last, when CreateCart is already out of the queue and the cart is set.
        dialog.processPendingActions();
    }
}
