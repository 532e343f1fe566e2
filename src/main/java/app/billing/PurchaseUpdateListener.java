/*
 * Receives the two Play Billing callbacks for a BillingManager. Purchase updates are recorded as
 * an analytics event and then routed by response code: handle the matched purchase, clear an
 * in-progress flag on cancel, show an error through the manager's errorListener, or query
 * subscriptions again. Product details responses are searched for the product in the manager's
 * pendingPurchase. Its offer token and the member id then build BillingFlowParams, which are
 * passed to the UI thread of the manager's webviewController. pendingPurchase must be set before
 * details arrive, and failures on that path go to reportRequestFailure.
 */
package app.billing;

import actions.ActionCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import app.dispatch3.CartCountCallback;

import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.UtilityHelper;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import modules.ModuleFragment;

import app.saveable.LoginSettingsManager;

import app.callback.SwitchRunnable;

public final class PurchaseUpdateListener implements com.android.billingclient.api.PurchasesUpdatedListener, com.android.billingclient.api.ProductDetailsResponseListener {
    public final BillingManager service;

    public PurchaseUpdateListener(BillingManager service) {
        this.service = service;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        BillingManager billingManager = service;
        // Each update gets its own event, typed MF_IAP_UPDATE_TRANSACTION, which later branches
        // may retype before sending.
        AnalyticsEventRecorder analytics = BillingManager.createPurchaseEvent();
        analytics.putHeadParam(AnalyticsEvent.MF_IAP_UPDATE_TRANSACTION.getValue(), "eventType");
        try {
            String responseInfo = BillingManager.putBillingResult(billingManager, analytics, billingResult);
            // findPurchase picks a purchase from the list using the manager, or null when none
            // matches; the event records the result either way.
            com.android.billingclient.api.Purchase pendingPurchase = BillingManager.findPurchase(billingManager, purchases);
            BillingManager.addPurchaseTransaction(analytics, pendingPurchase, responseInfo);
            // Codes follow BillingClient.BillingResponseCode: 0 is OK, 1 is USER_CANCELED and 7 is
            // ITEM_ALREADY_OWNED. Only code 7 with no matched purchase skips the switch and
            // queries again; code 7 with a match falls to the default error branch.
            if (pendingPurchase != null || billingResult.getResponseCode() != 7) {
                switch (billingResult.getResponseCode()) {
                    case 0:
                        // OK without a matched purchase is logged as
                        // MF_IAP_PURCHASED_ITEM_NOT_IN_CONTEXT, and handlePurchase is not called.
                        if (pendingPurchase != null) {
                            billingManager.handlePurchase(pendingPurchase, responseInfo);
                            return;
                        } else {
                            analytics.putHeadParam(AnalyticsEvent.MF_IAP_PURCHASED_ITEM_NOT_IN_CONTEXT.getValue(), "eventType");
                            analytics.sendEvent();
                            analytics.submitRecordsAsync();
                            return;
                        }

                    case 1:
                        // A cancel shows no error; it only clears purchaseInProgress on the
                        // listener's IapWebviewController, when a listener is set.
                        CartCountCallback errorListener = billingManager.errorListener;
                        if (errorListener != null) {
                            ((IapWebviewController) errorListener.target).purchaseInProgress = false;
                        }
                        analytics.recordAndFlush();
                        return;

                    default:
                        // Example: code 6 with an empty debug message produces an IAPERROR with
                        // the localized failed title and the localized fallback message. With no
                        // errorListener set, the error is only recorded.
                        PurchaseError purchaseError = PurchaseError.IAPERROR;
                        String title = App.instance.getString(R.string.inapp_product_request_failed_title);
                        String message = billingResult.getDebugMessage();
                        if (message == null || message.length() == 0) {
                            message = App.instance.getString(R.string.inapp_product_request_failed_message);
                        }
                        VideoController error = new VideoController(title, message, purchaseError);
                        CartCountCallback billingErrorListener = billingManager.errorListener;
                        if (billingErrorListener != null) {
                            billingErrorListener.showError(error);
                        }
                        analytics.recordAndFlush();
                        return;
                }

            }
            // No matching purchase came back with code 7: query the purchases again asynchronously.
            BillingClient subscriptionClient = billingManager.billingClient;
            // LoginSettingsManager variant 10 carries this listener and the same analytics event
            // into the query's result.
            LoginSettingsManager loginSettingsManager = new LoginSettingsManager(10, this, analytics, false);
            // Play Billing's public query does the work of the inlined one: it runs the query with a
            // 30000 ms timeout on the client's executor and, when the task cannot be scheduled,
            // answers at once with an unavailable result and an empty list.
            subscriptionClient.queryPurchasesAsync(
                    com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    loginSettingsManager);
        } catch (Exception e) {
            // Any Exception in this method stops here: its message is added as the error detail
            // and the event is flushed, so nothing is thrown back to the billing library.
            e.printStackTrace();
            analytics.putDetailParam("error", e.getLocalizedMessage());
            analytics.recordAndFlush();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List o) {
        List<com.android.billingclient.api.ProductDetails> billingProductDetails = (List<com.android.billingclient.api.ProductDetails>) o;
        // Only an OK response with a non-empty list goes on; anything else reports the debug
        // message through reportRequestFailure.
        if (billingResult.getResponseCode() == 0 && billingProductDetails != null && !billingProductDetails.isEmpty()) {
            BillingManager billingManager = service;
            com.android.billingclient.api.ProductDetails response = null;
            // The first product whose id equals pendingPurchase.productId wins; pendingPurchase
            // must be non-null here or this throws NullPointerException.
            for (int i = 0; i < billingProductDetails.size(); i++) {
                com.android.billingclient.api.ProductDetails loop = billingProductDetails.get(i);
                if (loop.getProductId().equals(billingManager.pendingPurchase.productId)) {
                    response = loop;
                    break;
                }
            }
            // A missing product, like a missing or empty offer token below, reports failure with a
            // null message.
            if (response == null) {
                BillingManager.reportRequestFailure(billingManager, null);
                return;
            }

            // SubscriptionPayload.findResultItem chooses which subscription offer's token is used.
            com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails offer = SubscriptionPayload.findResultItem(response);
            String offerToken = offer == null ? null : offer.getOfferToken();
            if (offerToken == null || offerToken.isEmpty()) {
                BillingManager.reportRequestFailure(billingManager, null);
                return;
            }
            String accountId = AppConfig.getInstance().getMfUser().getMemberId();
            com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder();
            // setProductDetails also takes the one-time offer's token when the product has one;
            // offerToken just below overwrites it, so only offerToken reaches the flow.
            productDetailsParamsBuilder.setProductDetails(response);
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            productDetailsParamsBuilder.setOfferToken(offerToken);
            // The list always holds exactly one ProductDetailsParams, so the empty and null checks
            // below pass.
            List productDetailsParamsList = Collections.singletonList(productDetailsParamsBuilder.build());
            ArrayList unmodifiableList = new ArrayList(productDetailsParamsList);
            if (unmodifiableList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator it = unmodifiableList.iterator();
            while (it.hasNext()) {
                if (((com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) it.next()) == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }

            com.android.billingclient.api.BillingFlowParams.Builder flowParamsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder();

            // build() sets the package-name flag from the first product's JSON itself.
            flowParamsBuilder.setObfuscatedAccountId(accountId);
            if ((!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) && !TextUtils.isEmpty(null)) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // build() supplies the default subscription-update parameters and no old purchases.
            flowParamsBuilder.setProductDetailsParamsList(unmodifiableList);
            // The params are built here, then passed with this listener to SwitchRunnable variant
            // 9 on the webview controller's UI thread. A builder exception is not caught and
            // propagates to whoever called this callback.
            billingManager.webviewController.runOnUiThread(new SwitchRunnable(9, this, flowParamsBuilder.build()));

        } else {
            BillingManager.reportRequestFailure(service, billingResult.getDebugMessage());
        }
    }
}
