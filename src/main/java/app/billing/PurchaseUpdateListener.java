package app.billing;

import actions.ActionCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.work.impl.model.f_2;

import billingclient.ApiResponse;
import billingclient.ApiResponseItem;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import billingclient.ProductParams;
import billingclient.PurchaseEventListener;
import billingclient.PurchaseRecord;

import app.dispatch3.CartCountCallback;

import com.google.android.gms.internal.play_billing.n3_2;
import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.UtilityHelper;

import app.config.AppConfig;

import flow.FlowParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import modules.ModuleFragment;

import app.saveable.LoginSettingsManager;

import app.callback.SwitchRunnable;

/**
 * Receives billing client purchase and product detail results for one BillingManager.
 */
public final class PurchaseUpdateListener implements com.android.billingclient.api.PurchasesUpdatedListener, com.android.billingclient.api.ProductDetailsResponseListener {
    public final BillingManager service;

    public PurchaseUpdateListener(BillingManager service) {
        this.service = service;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        BillingManager billingManager = service;
        AnalyticsEventRecorder analytics = BillingManager.createPurchaseEvent();
        analytics.putHeadParam(AnalyticsEvent.MF_IAP_UPDATE_TRANSACTION.getValue(), "eventType");
        try {
            String responseInfo = BillingManager.putBillingResult(billingManager, analytics, billingResult);
            PurchaseRecord pendingPurchase = BillingManager.findPurchase(billingManager, purchases);
            BillingManager.addPurchaseTransaction(analytics, pendingPurchase, responseInfo);
            // Code 7 with no matching purchase skips this switch and goes to a fresh purchases
            // query below.
            if (pendingPurchase != null || billingResult.getResponseCode() != 7) {
                switch (billingResult.getResponseCode()) {
                    case 0:
                        // Success without a purchase from this flow is only logged, and nothing is
                        // granted.
                        if (pendingPurchase != null) {
                            billingManager.handlePurchase(pendingPurchase, responseInfo);
                            return;
                        } else {
                            analytics.putHeadParam(AnalyticsEvent.MF_IAP_PURCHASED_ITEM_NOT_IN_CONTEXT.getValue(), "eventType");
                            analytics.sendEvent();
                            analytics.submitRecordsAsync();
                            return;
                        }

                    // Code 1 clears purchaseInProgress without showing an error.
                    case 1:
                        CartCountCallback errorListener = billingManager.errorListener;
                        if (errorListener != null) {
                            ((IapWebviewController) errorListener.target).purchaseInProgress = false;
                        }
                        analytics.recordAndFlush();
                        return;

                    default:
                        PurchaseError purchaseError = PurchaseError.IAPERROR;
                        String title = App.instance.getString(R.string.inapp_product_request_failed_title);
                        String message = billingResult.getDebugMessage();
                        // The billing debug message is shown when present; an empty or null one
                        // falls back to the stock failure text.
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
            LoginSettingsManager loginSettingsManager = new LoginSettingsManager(10, this, analytics, false);
            f_2 queryTask = new f_2(subscriptionClient, loginSettingsManager);
            // The result is delivered on the calling thread's looper when it has one, else on the
            // client's UI handler.
            Handler handler = Looper.myLooper() == null ? subscriptionClient.uiHandler : new Handler(Looper.myLooper());
            // 30000 ms timeout; a null result means the task was never scheduled, so an
            // unavailable result is delivered straight away with an empty list.
            if (BillingClient.executeAsync(queryTask, 30000L, new ActionCallback(26, subscriptionClient, loginSettingsManager, false), handler, subscriptionClient.getExecutor()) == null) {
                BillingResult failedResult = subscriptionClient.getUnavailableResult();
                subscriptionClient.logBillingResult(n3_2.MISSING_RESULT_FROM_EXECUTE_ASYNC, 9, failedResult);
                loginSettingsManager.onPurchasesResult(failedResult, com.google.android.gms.internal.play_billing.s_2.l());
            }
        } catch (Exception e) {
            e.printStackTrace();
            analytics.putDetailParam("error", e.getLocalizedMessage());
            analytics.recordAndFlush();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List o) {
        List<ApiResponse> billingProductDetails = (List<ApiResponse>) o;
        if (billingResult.getResponseCode() == 0 && billingProductDetails != null && !billingProductDetails.isEmpty()) {
            BillingManager billingManager = service;
            ApiResponse response = null;
            for (int i = 0; i < billingProductDetails.size(); i++) {
                ApiResponse loop = billingProductDetails.get(i);
                // Only the product matching the pending selection is used; if none matches, the
                // request is reported as failed.
                if (loop.productId.equals(billingManager.pendingPurchase.productId)) {
                    response = loop;
                    break;
                }
            }
            if (response == null) {
                BillingManager.reportRequestFailure(billingManager, null);
                return;
            }

            ApiResponseItem offer = ScreenHolder.getOfferDetails(response);
            String offerToken = offer == null ? null : offer.offerToken;
            // No offer or an empty offer token stops before the flow is built, so the later
            // empty-token check cannot fire from here.
            if (offerToken == null || offerToken.isEmpty()) {
                BillingManager.reportRequestFailure(billingManager, null);
                return;
            }
            String accountId = AppConfig.getInstance().getMfUser().getMemberId();
            ModuleFragment productDetailsParamsBuilder = new ModuleFragment(2, false);
            productDetailsParamsBuilder.productItems = response;
            if (response.getOfferInfo() != null) {
                String offerIdToken = response.getOfferInfo().offerIdentifier;
                if (offerIdToken != null) {
                    // The offer identifier is overwritten by offerToken just below, so only
                    // offerToken reaches the flow.
                    productDetailsParamsBuilder.offerToken = offerIdToken;
                }
            }
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            productDetailsParamsBuilder.offerToken = offerToken;
            List productDetailsParamsList = Collections.singletonList(new ProductParams(productDetailsParamsBuilder));
            ArrayList unmodifiableList = new ArrayList(productDetailsParamsList);
            if (unmodifiableList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator it = unmodifiableList.iterator();
            while (it.hasNext()) {
                if (((ProductParams) it.next()) == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }

            FlowParamsBuilder flowParamsBuilder = new FlowParamsBuilder();

            // Set to true only when the product JSON carries a non-empty packageName.
            flowParamsBuilder.hasPackageName = true ^ (((ProductParams) unmodifiableList.get(0)).details.json.optString("packageName").isEmpty());
            flowParamsBuilder.accountId = accountId;
            // All arguments are null, so this condition is always false and never throws.
            if ((!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) && !TextUtils.isEmpty(null)) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            flowParamsBuilder.listener = new UtilityHelper(27);
            flowParamsBuilder.oldPurchases = new ArrayList();
            flowParamsBuilder.products = com.google.android.gms.internal.play_billing.s_2.k(unmodifiableList);
            // The purchase flow is launched on the web view controller's UI thread.
            billingManager.webviewController.runOnUiThread(new SwitchRunnable(9, this, flowParamsBuilder));

        } else {
            BillingManager.reportRequestFailure(service, billingResult.getDebugMessage());
        }
    }
}
