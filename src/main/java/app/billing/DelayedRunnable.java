/*
 * Receives the stored value or the failure of the local store step as a BiConsumer. It posts the
 * subscription only when storing succeeded, then always records the purchase analytics.
 */
package app.billing;

import com.albelix.utils.AnalyticsEventRecorder;
import com.android.billingclient.api.Purchase;

import java.util.function.BiConsumer;

import iap.IAPSubscriptionModel;

/**
 * Runs once a completed purchase has been stored locally: the stored subscription is posted to
 * the server and the purchase analytics are sent.
 */
public final class DelayedRunnable implements BiConsumer<Object, Throwable> {
    public final BillingManager manager;
    public final Purchase purchase;
    public final AnalyticsEventRecorder eventRecorder;
    public final String status;

    public DelayedRunnable(BillingManager manager, Purchase purchase, AnalyticsEventRecorder eventRecorder, String status) {
        this.manager = manager;
        this.purchase = purchase;
        this.eventRecorder = eventRecorder;
        this.status = status;
    }

    /**
     * A non-null stored value must be an IAPSubscriptionModel; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public void accept(Object stored, Throwable error) {
        // A subscription that could not be stored stays unposted; it is not in the local store
        // either, so nothing retries it.
        if (error == null && stored != null) {
            manager.postSubscriptionPurchase((IAPSubscriptionModel) stored, new app.util.AppUtils(4));
        }
        // The analytics run whatever the store outcome, in a fixed order: the transaction is
        // added, the event is sent, then the records are submitted.
        BillingManager.addPurchaseTransaction(eventRecorder, purchase, status);
        eventRecorder.sendEvent();
        eventRecorder.submitRecordsAsync();
    }
}
