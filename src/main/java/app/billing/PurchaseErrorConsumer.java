/*
 * Receives a subscription model and a Throwable as a BiConsumer. accept casts both and posts q0_2,
 * variant 1, to the UI thread with the stored BillingManager, PurchaseRecord, recorder and event
 * name. The follow-up therefore runs on the main thread whichever thread called accept.
 */
package app.billing;

import androidx.compose.foundation.text.q0_2;

import billingclient.PurchaseRecord;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.function.BiConsumer;

import iap.IAPSubscriptionModel;

public final class PurchaseErrorConsumer implements BiConsumer {
    public final BillingManager service;
    public final PurchaseRecord callback;
    public final AnalyticsEventRecorder analytics;
    public final String eventName;

    public PurchaseErrorConsumer(BillingManager service, PurchaseRecord callback, AnalyticsEventRecorder analytics, String eventName) {
        this.service = service;
        this.callback = callback;
        this.analytics = analytics;
        this.eventName = eventName;
    }

    @Override
    public final void accept(Object t, Object u) {
        IAPSubscriptionModel method = (IAPSubscriptionModel) t;
        Throwable error = (Throwable) u;
        BillingManager billingManager = service;
        ThreadUtils.runOnUiThread(new q0_2(billingManager, error, callback, method, analytics, eventName, 1));
    }
}
