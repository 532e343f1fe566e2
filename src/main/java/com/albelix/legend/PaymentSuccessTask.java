/*
 * Runs after a payment succeeds. It hides the progress wheel and reports RESULT_OK to the caller.
 * It then moves to the GetSession state when the order has exactly one item and shows the success
 * dialog otherwise. A success analytics event follows with the card, the order id, the rounded
 * total and the item count.
 */
package com.albelix.legend;

import android.app.Activity;
import android.content.Intent;

import app.dispatch.PaymentActivityCallbacks;
import accounts.CommonUtils;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import request.BaseRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PaymentSuccessTask implements Runnable {
    public final PaymentActivityCallbacks callbacks;
    public final BaseRequest baseRequest;

    public PaymentSuccessTask(PaymentActivityCallbacks callbacks, BaseRequest baseRequest) {
        this.callbacks = callbacks;
        this.baseRequest = baseRequest;
    }

    @Override
    public void run() {
        FlagHolder.instance.firstFlag = true;
        LegendPaymentActivity activity = callbacks.activity;
        activity.hideProgressWheel();
        // The result is set before branching, so the caller receives RESULT_OK on either path.
        activity.setResult(Activity.RESULT_OK, new Intent());
        if (activity.order.items.size() == 1) {
            activity.state = LegendPaymentActivity.PaymentState.GetSession;
            activity.processState();
        } else {
            activity.showPaymentSuccessDialog();
        }

        AnalyticsEventRecorder load = activity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        load.putHeadParam(AnalyticsEvent.LEGEND_PAYMENT_SUCCESS.getValue(), "eventType");
        load.putHeadParam(activity.selectedCard.identifier, "cardId");
        if (activity.order != null) {
            load.putHeadParam(activity.order.identifier, "sourceId");
            // The total is formatted with at most four decimals and a '.' separator forced by
            // Locale.US, so Double.valueOf can parse it under any device locale; 12.34567 becomes
            // 12.3457 and 10.50 becomes 10.5.
            DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
            load.putHeadParam(Double.valueOf(df.format(activity.order.getTotalPrice())), "price");
            load.putHeadParam(activity.order.items.size(), "cartItemsCount");
        }
        load.putResponseParam(baseRequest.url, "url");
        load.putResponseParam(baseRequest.deadline, "duration");
        load.putResponseParam(baseRequest.url, "url");
        CommonUtils.configureFlags(load, "success", true, 200, "httpStatus");
    }
}
