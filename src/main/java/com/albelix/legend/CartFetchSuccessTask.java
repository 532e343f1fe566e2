/*
 * Runs after the cart has been fetched. It stores the returned order on the payment activity,
 * moves that activity's state machine on to loading payment cards, and records a success analytics
 * event built from the request.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;

import accounts.CommonUtils;
import app.dispatch.PaymentCallbacks;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.BaseRequest;

public final class CartFetchSuccessTask implements Runnable {
    public final PaymentCallbacks owner;
    public final BookingOrder cart;
    public final BaseRequest baseRequest;

    public CartFetchSuccessTask(PaymentCallbacks owner, BookingOrder cart, BaseRequest baseRequest) {
        this.owner = owner;
        this.cart = cart;
        this.baseRequest = baseRequest;
    }

    @Override
    public void run() {
        LegendPaymentActivity activity = owner.activity;
        activity.order = cart;
        activity.state = LegendPaymentActivity.PaymentState.GetPaymentCards;
        // processState acts on the state assigned just above, so that assignment must come first;
        // invalidateOptionsMenu then asks Android to rebuild the options menu now that an order is
        // stored.
        activity.processState();
        activity.invalidateOptionsMenu();

        AnalyticsEventRecorder push = activity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        v6_2.v(AnalyticsEvent.LEGEND_FETCH_CART_SUCCESS, push, "eventType", "sourceId", null);
        push.putResponseParam(baseRequest.url, "url");
        push.putResponseParam(baseRequest.deadline, "duration");

        push.putResponseParam(baseRequest.url, "url");
        // The success flag and the 200 status are fixed values here, not read from the response.
        CommonUtils.configureFlags(push, "success", true, 200, "httpStatus");
    }
}
