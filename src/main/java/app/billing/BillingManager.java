/*
 * Connects a purchase page to Play Billing: it queries subscription product details, records an
 * analytics event for each transaction and posts completed purchases to the backend. Each manager
 * holds the application and the webview controller showing the page, and its constructor makes it
 * the instance returned by getInstance, so the last one built wins. getBillingClient lazily builds
 * one BillingClient with purchaseListener as its update listener. querySubscription and
 * queryAllSubscriptions read the billingClient field directly, so getBillingClient must have run
 * before them. handlePurchase persists purchased items asynchronously and gives the outcome to a
 * DelayedRunnable, while postSubscriptionPurchase sends an UpdateTransactionRequest. Failures go
 * through reportRequestFailure to the webview's UI thread, or to errorListener when no webview is
 * set.
 */
package app.billing;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import app.activities.MultiCallback;
import lottie.cache.NetworkCache;
import app.callback.SwitchRunnable;
import app.dispatch3.CartCountCallback;
import app.config.AppConfig;
import iap.IAPSubscriptionModel;
import app.saveable.LoginSettingsManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import app.user.AppUserModel;

import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BillingManager {

    /**
     * Transaction status strings: postSubscriptionPurchase sends "success", and handlePurchase
     * uses the other two in place of its status argument for pending and unspecified purchase
     * states.
     */
    private static final String INAPP_STATUS_SUCCESS = "success";
    private static final String INAPP_STATUS_PENDING = "pending";
    private static final String INAPP_STATUS_UNSPECIFIED_STATE = "unspecified_state";

    // IAP callbacks for in-app updates

    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);

    // end IAP callbacks for in-app updates

    public Application application;
    /**
     * Page that shows progress and receives errors on its UI thread; when it is null,
     * reportRequestFailure falls back to errorListener.
     */
    public IapWebviewController webviewController;
    /**
     * Receives errors only when webviewController is null.
     */
    public CartCountCallback errorListener;

    /**
     * Built lazily by getBillingClient; the query methods dereference it without a null check.
     */
    public BillingClient billingClient;
    /**
     * Product id strings, read by queryAllSubscriptions; must be set before that call.
     */
    public ArrayList productIds;
    /**
     * Its status field is used as a product id: it is the id querySubscription asks for, the id
     * findPurchase matches, and it picks the transaction type in postSubscriptionPurchase.
     */
    public SubscriptionPayload pendingPurchase;

    public NetworkCache queryResult;

    /**
     * Backs isConnected and setConnected; true is read as the client having finished connecting.
     */
    public boolean connecting = false;

    /**
     * Returned by getPendingAction; no method here assigns it, so it stays 0 unless set from
     * outside.
     */
    public int attempts = 0;

    public final ArrayList pendingQueue = new ArrayList<>();

    /**
     * Registers this manager as the static instance, replacing any earlier one.
     */
    public BillingManager(Application app, IapWebviewController context) {
        application = app;
        webviewController = context;
        instance = this;
    }

    /** The manager created last (one per purchase page). */
    private static BillingManager instance;

    /**
     * Null until a manager is built through the two-argument constructor; the no-argument
     * constructor does not register itself.
     */
    public static BillingManager getInstance() {
        return instance;
    }

    /** Whether the billing client has finished connecting. */
    public boolean isConnected() {
        return connecting;
    }

    public void setConnected(boolean connected) {
        connecting = connected;
    }

    /** What to do once connected: 1 queries all subscriptions of the page, 2 the pending purchase's. */
    public int getPendingAction() {
        return attempts;
    }

    /** Queries the subscription of the pending purchase. */
    public void queryPurchases() {
        // Delegates to querySubscription, so pendingPurchase and billingClient must already be
        // set.
        querySubscription();
    }

    /** Resumes the page's request that waited for the connection: querying all its subscriptions. */
    public void resumePendingRequest() {
        // Delegates to queryAllSubscriptions, so productIds and billingClient must already be set.
        queryAllSubscriptions();
    }


    /**
     * Builds the client on the first call and returns the same object afterwards. It is only built
     * here, not connected.
     */
    public final BillingClient getBillingClient() {
        if (billingClient == null) {
            Application application = this.application;
            // Play Billing's public builder does the work of the inlined builder: listener and
            // pending one-time purchases are set, and build() picks the client.
            BillingClient.Builder builder = BillingClient.newBuilder(application);
            PurchaseUpdateListener listener = purchaseListener;
            // Play Billing requires pending purchases for one-time products to be enabled before
            // build().
            com.android.billingclient.api.PendingPurchasesParams pendingPurchases =
                    com.android.billingclient.api.PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
            builder.setListener(listener);
            builder.enablePendingPurchases(pendingPurchases);
            if (application == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchases == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }

            BillingClient client = builder.build();

            // Cached so every later call, and the query methods that read the field, share this
            // one client.
            billingClient = client;
        }
        return billingClient;
    }

    /// Persist a completed purchase and record it, or record the state of an incomplete one.
    public final void handlePurchase(Purchase purchase, String status) {
        // A null purchase is ignored: nothing is persisted or recorded.
        if (purchase == null) {
            return;
        }

        // Purchase keeps its parsed JSON private; the same object is parsed from the original JSON
        JSONObject json;
        try {
            // A malformed JSON string surfaces as an IllegalStateException instead of being
            // skipped.
            json = new JSONObject(purchase.getOriginalJson());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }

        // send analytics event
        AnalyticsEventRecorder eventRecorder = createPurchaseEvent();

        // Set before the branch, so both the persisted and the non-persisted paths report this
        // event type.
        eventRecorder.putHeadParam(AnalyticsEvent.MF_IAP_UPDATE_TRANSACTION.getValue(), "eventType");

        // State 1 is Play Billing's PurchaseState.PURCHASED. Only such purchases are persisted,
        // and their event is finished by DelayedRunnable once the store future completes.
        if (purchase.getPurchaseState() == 1) {
            // Only the first product is persisted, even when a purchase lists several.
            String productId = (String) purchase.getProducts().get(0);
            String orderId = json.optString("orderId");
            // Reads "token" first and falls back to "purchaseToken"; optString yields an empty
            // string when both keys are missing.
            String purchaseToken = json.optString("token", json.optString("purchaseToken"));

            // An empty orderId is stored as null, and acknowledged defaults to true when the key
            // is absent. The caller's status is passed on unchanged.
            SubscriptionService.persistPurchaseToLocalStoreAsync(
                    productId,
                    TextUtils.isEmpty(orderId) ? null : orderId,
                    purchaseToken, json.optLong("purchaseTime"),
                    json.optString("packageName"),
                    purchase.getPurchaseState(),
                    json.optBoolean("acknowledged", true)
            ).whenComplete(new DelayedRunnable(this, purchase, eventRecorder, status));
        }
        else {
            // map the remaining purchase states to transaction status strings
            if (purchase.getPurchaseState() == 2) {
                // States 2 and 0 overwrite the caller's status; any other state keeps it.
                status = INAPP_STATUS_PENDING;
            }
            else if (purchase.getPurchaseState() == 0) {
                status = INAPP_STATUS_UNSPECIFIED_STATE;
            }

            // Not persisted, so the event is filled, sent and submitted at once.
            addPurchaseTransaction(eventRecorder, purchase, status);
            eventRecorder.sendEvent();
            eventRecorder.submitRecordsAsync();
        }
    }

    /// Fetch the subscription of pendingPurchase.
    public final void querySubscription() {
        // Builds a one-product "subs" query for pendingPurchase.status; pendingPurchase must be
        // non-null.
        com.android.billingclient.api.QueryProductDetailsParams.Builder callback = com.android.billingclient.api.QueryProductDetailsParams.newBuilder();
        com.android.billingclient.api.QueryProductDetailsParams.Product.Builder product = com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder();
        product.setProductId(pendingPurchase.status);
        product.setProductType("subs");
        List productList = Collections.singletonList(product.build());
        callback.setProductList(productList);
        if (productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }

        com.android.billingclient.api.QueryProductDetailsParams fetchParams = callback.build();
        // Results go to a new PurchaseUpdateListener, not to the shared purchaseListener field.
        billingClient.queryProductDetailsAsync(fetchParams, new PurchaseUpdateListener(this));
    }

    /// Fetch all subscriptions in productIds, perform callback.
    public final void queryAllSubscriptions() {
        // The recorder travels with the LoginSettingsManager callback so that the query's response
        // can be logged on it.
        AnalyticsEventRecorder eventRecorder = createPurchaseEvent();

        ArrayList products = new ArrayList<>();
        // One "subs" product per id, in list order; a duplicate id is queried as often as it
        // appears.
        Iterator<String> it = productIds.iterator();
        while(it.hasNext()) {
            com.android.billingclient.api.QueryProductDetailsParams.Product.Builder product = com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder();
            product.setProductId(it.next());
            product.setProductType("subs");
            products.add(product.build());
        }

        com.android.billingclient.api.QueryProductDetailsParams.Builder callback = com.android.billingclient.api.QueryProductDetailsParams.newBuilder();
        callback.setProductList(products);
        if (products == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        com.android.billingclient.api.QueryProductDetailsParams fetchParams = callback.build();
        billingClient.queryProductDetailsAsync(fetchParams,
                new LoginSettingsManager(11, this, eventRecorder, false));
    }

    /**
     * Does nothing unless the model has a subscriptionId; in that case no request is sent and the
     * callback is not handed anywhere.
     */
    public final void postSubscriptionPurchase(IAPSubscriptionModel model, app.util.AppUtils callback) {
        AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();

        if (model.getSubscriptionId() != null) {
            if (application != null) {
                webviewController.setProgressVisible(Boolean.TRUE);
            }
            // Carries the model and the callback to the response handling of the request.
            LoginSettingsManager requestCallback = new LoginSettingsManager(this, model, callback);

            UpdateTransactionRequest request = new UpdateTransactionRequest(requestCallback);
            request.method = "POST";
            request.subscriptionId = model.getSubscriptionId();
            request.addParam("provider", "googleInAppPurchase");
            request.addParam("subscriptionId",model.getSubscriptionId());
            request.addParam("transactionStatus", INAPP_STATUS_SUCCESS);
            // Mirrors the model's purchase fields. If a put throws, the keys after it are left out
            // but the request is still sent.
            JSONObject providerDetails = new JSONObject();

            try {
                providerDetails.put("orderId", model.getOrderId());
                providerDetails.put("packageName", model.getPackageName());
                providerDetails.put("productIdentifier", model.getProductId());
                providerDetails.put("purchaseTime", model.getPurchaseTime());
                providerDetails.put("purchaseState", model.getPurchaseState());
                providerDetails.put("purchaseToken", model.getPurchaseToken());
                providerDetails.put("autoRenewing", model.autoRenewing);
                providerDetails.put("acknowledged", model.acknowledged);
            } catch (Exception e) {
                e.printStackTrace();
            }

            request.addParam("providerDetails",providerDetails);

            // userId is added only when a signed-in user exists.
            AppUserModel user = AppConfig.getInstance().getMfUser();
            if (user != null){
                request.addParam("userId",user.getMemberId());
            }

            // Sent as currentTransaction when pendingPurchase exists and its status is null or
            // equals the model's product id, and as oldTransaction otherwise. For example, status
            // "a" with product "b" gives oldTransaction, and so does a null pendingPurchase.
            if (pendingPurchase != null && (pendingPurchase.status == null || pendingPurchase.status.equals(model.getProductId())))
            {
                request.transactionType = "currentTransaction";
            }
            else {
                request.transactionType = "oldTransaction";
            }

            addPurchaseDetails(eventRecorder, model);
            request.send();
        }
    }

    /**
     * A null or empty message is replaced by the localized default text; the title is always the
     * localized request-failed string.
     */
    public static void reportRequestFailure(BillingManager manager, String message) {
        String phrase = App.instance.getString(R.string.inapp_product_request_failed_title);
        String description = message;
        if (description == null || description.length() == 0) {
            description = App.instance.getString(R.string.inapp_product_request_failed_message);
        }

        VideoController error = new VideoController(phrase, description, PurchaseError.IAPERROR);
        // The webview controller is assigned to an Activity, so it is used as the activity whose
        // UI thread shows the error.
        Activity activity = manager.webviewController;
        if (activity == null) {
            // webview not running
            CartCountCallback errorListener = manager.errorListener;
            if (errorListener != null) {
                errorListener.report(error);
            }
            return;
        }
        // The error is handed to the UI thread wrapped in a SwitchRunnable.
        activity.runOnUiThread(new SwitchRunnable(10, manager, error));
    }

    /**
     * Returns the first purchase with any product equal to pendingPurchase.status, or null when
     * none matches or either input is null. For example, with purchases [P1:{x}, P2:{y,z}] and
     * status "z", it returns P2.
     */
    public static Purchase findPurchase(BillingManager object, List purchases) {
        if (object.pendingPurchase == null || purchases == null) {
            return null;
        }

        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase)it.next();

            Iterator it2 = purchase.getProducts().iterator();
            while (it2.hasNext()) {
                // equals is called on the product string, so a null status simply never matches.
                if (((String)it2.next()).equals(object.pendingPurchase.status)) {
                    return purchase;
                }
            }
        }

        return null;
    }


    // analytics

    public static AnalyticsEventRecorder createPurchaseEvent() {
        // putHeadParam takes the value first and the key second, as the eventType call in
        // handlePurchase shows; these six header keys are set to null.
        AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();

        String key = "sourceTypeId";
        eventRecorder.putHeadParam(null, key);
        key = "sourceId";
        eventRecorder.putHeadParam(null, key);
        key = "moduleName";
        eventRecorder.putHeadParam(null, key);
        key = "moduleTypeId";
        eventRecorder.putHeadParam(null, key);
        key = "moduleId";
        eventRecorder.putHeadParam(null, key);
        key = "externalIdentityProvider";
        eventRecorder.putHeadParam(null, key);

        return eventRecorder;
    }

    /**
     * Each field has its own try, so a failing getter drops only its key. Times and states are
     * stored as strings, and the map is stored under the providerTransaction detail.
     */
    public static void addPurchaseDetails(AnalyticsEventRecorder eventRecorder, IAPSubscriptionModel model) {
        Map err = new HashMap<>();
        try {
            err.put("orderId", model.getOrderId());
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("packageName", model.getPackageName());
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("productId", model.getProductId());
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("purchaseTime", String.valueOf(model.getPurchaseTime()));
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("purchaseState", String.valueOf(model.getPurchaseState()));
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("purchaseToken", model.getPurchaseToken());
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("autoRenewing", model.autoRenewing);
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            err.put("acknowledged", model.acknowledged);
        }
        catch (Exception ignored) {
            // ignore this
        }
        try {
            eventRecorder.putDetailParam("providerTransaction", err);
        }
        catch (Exception ignored) {
            // ignore this
        }
    }

    /**
     * Same providerTransaction shape as addPurchaseDetails, built from a Play Billing Purchase. An
     * empty orderId becomes null, an empty product list drops productId through the caught
     * exception, and transactionState is added only for a non-empty message.
     */
    public static void addPurchaseTransaction(AnalyticsEventRecorder eventRecorder, Purchase purchase, String message) {
        Map param = new HashMap<>();
        try {
            String k = purchase.getOrderId();
            if (TextUtils.isEmpty(k)) {
                k = null;
            }
            param.put("orderId", k);
        } catch (Exception e) {
            // adding parameter didn't work
        }

        try {
            String k = purchase.getPackageName();
            param.put("packageName", k);
        } catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            Object k = purchase.getProducts().get(0);
            param.put("productId", k);
        } catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            String k = String.valueOf(purchase.getPurchaseTime());
            param.put("purchaseTime", k);
        }
        catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            String k = String.valueOf(purchase.getPurchaseState());
            param.put("purchaseState", k);
        }
        catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            String k = purchase.getPurchaseToken();
            param.put("purchaseToken",k);
        }
        catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            Boolean k = purchase.isAutoRenewing();
            param.put("autoRenewing", k);
        }
        catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            Boolean k = purchase.isAcknowledged();
            param.put("acknowledged", k);
        } catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            if (message != null && message.length() > 0) {
                param.put("transactionState", message);
            }
        }
        catch (Exception ignored) {
            // adding parameter didn't work
        }

        try {
            eventRecorder.putDetailParam("providerTransaction", param);
        }
        catch (Exception ignored) {
            // adding parameter didn't work
        }
    }

    /**
     * Records the response code under its name in Play Billing's BillingResponseCode, plus the
     * debug message, and returns that name. Code 0 (OK) is recorded as "PURCHASING", and an
     * unknown code gives an empty string; for example, code 7 gives "ITEM_ALREADY_OWNED".
     */
    public static String putBillingResult(BillingManager manager, AnalyticsEventRecorder eventRecorder, BillingResult billingResult) {
        String transactionState;
        switch (billingResult.getResponseCode()) {
            case 3:
                transactionState = "BILLING_UNAVAILABLE";
                break;
            case -1:
                transactionState = "SERVICE_DISCONNECTED";
                break;
            case -2:
                transactionState = "FEATURE_NOT_SUPPORTED";
                break;
            case 7:
                transactionState = "ITEM_ALREADY_OWNED";
                break;
            case 5:
                transactionState = "DEVELOPER_ERROR";
                break;
            case 4:
                transactionState = "ITEM_UNAVAILABLE";
                break;
            case 0:
                transactionState = "PURCHASING";
                break;
            case 1:
                transactionState = "USER_CANCELED";
                break;
            case 8:
                transactionState = "ITEM_NOT_OWNED";
                break;
            case -3:
                transactionState = "SERVICE_TIMEOUT";
                break;
            case 6:
                transactionState = "ERROR";
                break;
            case 2:
                transactionState = "SERVICE_UNAVAILABLE";
                break;
            default:
                transactionState = "";
        }
        eventRecorder.putDetailParam("transactionState", transactionState);
        eventRecorder.putDetailParam("debugMessage", billingResult.getDebugMessage());
        return transactionState;
    }

    /**
     * Leaves application and webviewController null and does not register with getInstance.
     */
    public BillingManager() {}

}
