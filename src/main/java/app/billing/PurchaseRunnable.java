/*
 * Starts a subscription purchase from the in-app purchase web view in two steps. Variant 0 reposts
 * a copy of itself as variant 1 onto the IapWebviewController's UI thread. Variant 1 records
 * analytics for the created subscription and the clicked method, then hands the chosen
 * SubscriptionPayload to the controller's BillingManager and either queries at once or connects
 * first. The controller is reached through owner, whose own owner must be a LoginSettingsManager.
 */
package app.billing;

import androidx.compose.material3.v6_2;

import app.dispatch3.CartCountCallback;

import com.albelix.IAP.IapWebviewController;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.HashMap;

import app.auth2.ApiRequest;

import app.saveable.LoginSettingsManager;

import iap.IAPSubscriptionModel;

import app.callback.ResultRunnable;

public final class PurchaseRunnable implements Runnable {
    public final int type;
    public final ResultRunnable owner;
    public final IAPSubscriptionModel subscriptionMethod;
    public final ApiRequest subscriptionProduct;
    public final SubscriptionPayload selection;

    public PurchaseRunnable(ResultRunnable owner, IAPSubscriptionModel subscriptionMethod, ApiRequest subscriptionProduct, SubscriptionPayload selection, int type) {
        this.type = type;
        this.owner = owner;
        this.subscriptionMethod = subscriptionMethod;
        this.subscriptionProduct = subscriptionProduct;
        this.selection = selection;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ResultRunnable resultRunnable = owner;
                ((IapWebviewController) ((LoginSettingsManager) resultRunnable.owner).controller).runOnUiThread(new PurchaseRunnable(resultRunnable, this.subscriptionMethod, subscriptionProduct, selection, 1));
                return;
            }
            default: {
                IapWebviewController activity = (IapWebviewController) ((LoginSettingsManager) owner.owner).controller;
                AnalyticsEventRecorder eventParams = activity.getEventParams();
                // The first event records the successful subscription creation with method,
                // product, subscription id and the ApiRequest's response info.
                eventParams.putHeadParam(AnalyticsEvent.MF_IAP_SUBSCRIPTION_CREATE_SUCCESS.getValue(), "eventType");
                HashMap<String, Object> subscription = new HashMap<>();
                subscription.put("methodId", subscriptionMethod.getMethodId());
                subscription.put("productId", subscriptionMethod.getProductId());
                subscription.put("provider", "googleInAppPurchase");
                eventParams.putDetailParam("subscriptionId", subscriptionMethod.getSubscriptionId());
                eventParams.putDetailParam("subscription", subscription);
                eventParams.putResponseInfo(subscriptionProduct, true);
                eventParams.sendEvent();
                eventParams.submitRecordsAsync();
                AnalyticsEventRecorder eventParams2 = activity.getEventParams();
                // The second event records which method was picked on the page at activity.url,
                // using selection rather than subscriptionMethod.
                eventParams2.putHeadParam(AnalyticsEvent.MF_IAP_DID_CLICK_ON_SUBSCRIPTION_METHOD.getValue(), "eventType");
                eventParams2.putDetailParam("paywallUrl", activity.url);
                eventParams2.putDetailParam("methodId", selection.methodId);
                v6_2.w(eventParams2, "productId", selection.productId);
                // The BillingManager is created once per controller and reused for later
                // purchases.
                if (activity.subscriptionManager == null) {
                    activity.subscriptionManager = new BillingManager(activity.getApplication(), activity);
                }

                BillingManager subscriptionManager = activity.subscriptionManager;
                CartCountCallback errorCallback = new CartCountCallback(activity, 22);
                // pendingPurchase and errorListener must be set before querying or connecting,
                // because PurchaseUpdateListener reads them when responses arrive.
                subscriptionManager.pendingPurchase = selection;
                subscriptionManager.errorListener = errorCallback;
                // Only a manager marked connecting whose client reports ready queries immediately;
                // otherwise attempts is set to 2 and a connection is started with
                // CartCountCallback variant 23.
                if (subscriptionManager.connecting && subscriptionManager.getBillingClient().isReady()) {
                    subscriptionManager.querySubscription();
                } else {
                    subscriptionManager.attempts = 2;
                    subscriptionManager.getBillingClient().startConnection(new CartCountCallback(subscriptionManager, 23));
                }
                return;
            }

        }
    }
}
