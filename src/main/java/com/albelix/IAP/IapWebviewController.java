/*
 * Hosts a paywall web page in a WebView and lets the page drive Google Play subscription purchases
 * through a bridge object exposed to its scripts as "NativeBridge". onCreate wires the views, the
 * bridge and the chrome and page clients, then loads the URL from the starting intent. The page's
 * product list goes to loadProductsDetails, which records each productId and methodId pair and has
 * BillingManager query them, connecting the billing client first when it is not ready.
 * purchaseProduct posts a create-subscription request and sets purchaseInProgress, so later taps
 * are ignored until setPurchasePending(false) clears the flag. The caller learns the outcome
 * through result code 44 on back and 46 with a "link" extra.
 */
package com.albelix.IAP;

import app.clubs.ActionClickListener;
import app.billing.BillingManager;
import app.billing.ControllerRunnable;
import app.billing.CreateSubscriptionRequest;
import app.billing.DialogOkListener;
import app.billing.BillingError;
import app.billing.BillingErrorType;
import app.billing.IapChromeClient;
import app.billing.IapJsBridge;
import app.billing.MultiPageWebClient;
import app.billing.SubscriptionPayload;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import app.saveable.LoginSettingsManager;
import app.user.AppUserModel;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.CustomWebView;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;

import java.util.ArrayList;
import java.util.HashMap;

import lottie.cache.NetworkCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

import app.dispatch3.CartCountCallback;

public class IapWebviewController extends BaseActivity {
    public CustomWebView webView;
    public FlashMessage flashMessage;
    public LinearLayout progressView;
    public ImageButton closeButton;
    public ProgressBar progressBar;
    /**
     * Created in onCreate; loadProductsDetails creates it again if it is null, and
     * handlePurchaseUpdate drops updates while it is null.
     */
    public BillingManager subscriptionManager;
    /**
     * Blocks overlapping purchases: purchaseProduct sets it and returns early while it is true,
     * and within this class only setPurchasePending clears it.
     */
    public boolean purchaseInProgress = false;
    public String url = "";
    /**
     * Sent as extra request headers on every loadUrl call; it is a raw map, so any entries must be
     * String to String for WebView.loadUrl.
     */
    public final HashMap headers = new HashMap<>();
    public IapJsBridge nativeBridge = null;
    /**
     * Holds one productId and methodId map per product from loadProductsDetails; entries add up
     * across calls and are never cleared here.
     */
    public final ArrayList<HashMap> productDetails = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        // Result code 44 marks a back-out, so the caller can tell it apart from code 46 set by
        // finishWithLink.
        setResult(44, new Intent());
        super.finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.iap_webview);
        WebView.setWebContentsDebuggingEnabled(true);
        Application application = this.getApplication();
        subscriptionManager = new BillingManager(application, this);
        try {
            Intent intent = getIntent();
            // If the extra is absent, url stays null, and loadUrl then shows the unknown-error
            // message with no retry.
            url = intent.getStringExtra("url");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        webView = findViewById(R.id.webview);
        flashMessage = findViewById(R.id.flash_message);
        progressView = findViewById(R.id.progress_view);
        // The full-screen progress overlay starts hidden; setProgressVisible is the only place it
        // is toggled.
        progressView.setVisibility(View.GONE);
        closeButton = findViewById(R.id.close_button);
        progressBar = findViewById(R.id.prgrass_bar);
        webView.getSettings().setJavaScriptEnabled(true);
        closeButton.setOnClickListener(new ActionClickListener(this, 3));

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The bridge gets this activity and the WebView before it is registered, so it is fully
        // wired by the time page script can reach it as NativeBridge.
        IapJsBridge nativeBridge = new IapJsBridge();
        nativeBridge.hostController = this;
        nativeBridge.webView = webView;
        this.nativeBridge = nativeBridge;
        nativeBridge.controller = this;
        webView.addJavascriptInterface(nativeBridge, "NativeBridge");

        IapChromeClient chromeClient = new IapChromeClient(this, 0);
        webView.setWebChromeClient(chromeClient);

        MultiPageWebClient client = new MultiPageWebClient(this, 0);
        webView.setWebViewClient(client);

        // The load comes last so the chrome and page clients set above receive the first page's
        // events.
        loadUrl(this.url);
    }

    @Override
    public final AnalyticsEventRecorder createEvent() {
        AnalyticsEventRecorder eventParams = super.createEvent();

        eventParams.putHeadParam(null, "sourceId");

        eventParams.putHeadParam(null, "moduleId");

        eventParams.putHeadParam(null, "moduleTypeId");

        eventParams.putHeadParam(null, "moduleName");

        return eventParams;
    }

    /**
     * Hands a link picked in the page back to the caller under the "link" extra with result code
     * 46, then closes.
     */
    public final void finishWithLink(String link) {
        Intent intent = new Intent();
        intent.putExtra("link", link);
        setResult(46, intent);
        super.finish();
    }

    /** Whether a purchase is under way. */
    public boolean isPurchasePending() {
        return purchaseInProgress;
    }

    public void setPurchasePending(boolean pending) {
        purchaseInProgress = pending;
    }

    /** Hands a purchase result from the billing client on to the billing manager's purchase listener. */
    public final void handlePurchaseUpdate(app.billing.PurchaseUpdate update) {
        if (subscriptionManager != null) {
            subscriptionManager.purchaseListener.onPurchasesUpdated(update.billingResult, update.purchases);
        }
    }

    public final void purchaseProduct(String planDetails) {

        // An offline tap is turned away before the in-progress check; the view work is posted with
        // runOnUiThread, which runs it at once when already on the UI thread.
        if (!AppUtils.isNetworkAvailable()) {
            this.runOnUiThread(new ControllerRunnable(this, 1));
            return;
        }

        if (purchaseInProgress) {
            return;
        }

        this.runOnUiThread(new ControllerRunnable(this, 0));
        JSONObject jsonObject = new JSONObject();
        // If planDetails does not parse, the object stays empty, both getString calls below throw,
        // and the payload fields keep their defaults.
        try {
            jsonObject = new JSONObject(planDetails);
        } catch (Exception exception) {
        }

        SubscriptionPayload payload = new SubscriptionPayload();
        payload.json = new JSONObject();
        try {
            // The payload's currency field carries methodId and status carries productId; the
            // request parameters below read them back that way, so
            // {"methodId":"m1","productId":"p1"} is sent as methodId=m1 and productId=p1.
            payload.currency = jsonObject.getString("methodId");
        } catch (Exception exception) {
        }
        try {
            payload.status = jsonObject.getString("productId");
        } catch (Exception exception) {
        }
        // The flag is set before the network call, so repeated taps while it runs return early
        // above.
        purchaseInProgress = true;

        ApiRequest request = new CreateSubscriptionRequest(new LoginSettingsManager(9, this, payload, false));
        request.method = "POST";
        request.addParam("provider", "googleInAppPurchase");
        request.addParam("methodId", payload.currency);
        request.addParam("productId", payload.status);
        AppUserModel user = AppConfig.getInstance().getMfUser();
        // userId is added only when a signed-in user exists, and is otherwise left out of the
        // request.
        if (user != null) {
            request.addParam("userId", user.getMemberId());
        }
        request.execute();
    }

    public final void loadUrl(String url) {
        // A null URL cannot be retried, so the retry button is cleared rather than wired.
        if (url == null) {
            flashMessage.setTitleText(this.getString(R.string.default_error_title_unknown));
            flashMessage.setSubTitleText(this.getString(R.string.default_error_description_unknown));
            flashMessage.clearReTryButton();
            flashMessage.show();
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            flashMessage.setTitleText(this.getString(R.string.default_error_title_no_networks));
            flashMessage.setSubTitleText(this.getString(R.string.default_error_description_no_networks));
            flashMessage.setReTryButtonText(this.getString(R.string.re_try));
            // The retry listener is built with this same url, so a retry targets the page that
            // failed.
            flashMessage.setOnButtonClickListener(new LoginSettingsManager(8, this, url, false));
            flashMessage.show();
        } else {
            setProgressVisible(Boolean.FALSE);
            webView.loadUrl(url, headers);
            onPageLoadStarted();
        }
    }

    /**
     * Uses the no-network wording when errorDetails is null. BadTokenException is caught because a
     * dialog cannot be shown once the activity's window is gone.
     */
    public final void showError(BillingError errorDetails) {
        try {
            setProgressVisible(Boolean.FALSE);
            String title = this.getString(R.string.default_error_title_no_networks);
            String message = this.getString(R.string.default_error_description_no_networks);
            if (errorDetails != null) {
                title = errorDetails.title;
                message = errorDetails.message;
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setPositiveButton(R.string.ok, new DialogOkListener(this, 0));
            alertDialogBuilder.create().show();
        } catch (WindowManager.BadTokenException badTokenException) {
            badTokenException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /** Shows the page progress bar while the paywall loads; MultiPageWebClient hides it when the page finishes. */
    public final void onPageLoadStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void setProgressVisible(Boolean visible) {
        // The Boolean is unboxed here, so passing null would throw a NullPointerException.
        if (visible) {
            progressView.setVisibility(View.VISIBLE);
        } else
            progressView.setVisibility(View.GONE);
    }

    /**
     * Expects a JSON array of objects, each with productId and methodId; for example,
     * [{"productId":"p1","methodId":"m1"}] yields productIds [p1] and one entry in productDetails.
     */
    public final void loadProductsDetails(String input) {
        if (!AppUtils.isNetworkAvailable()) {
            setProgressVisible(Boolean.FALSE);
            BillingErrorType errorKind = BillingErrorType.SLAPIERROR;
            String title = "";
            String description = "";
            switch (BillingErrorType.NETWORK) {
                case NETWORK: {
                    title = this.getString(R.string.default_error_title_no_networks);
                    description = this.getString(R.string.default_error_description_no_networks);
                    break;
                }

                case SLAPIERROR: {
                    title = this.getString(R.string.default_error_title_unknown);
                    description = this.getString(R.string.default_error_description_unknown);
                    break;
                }
            }
            flashMessage.setTitleText(title);
            flashMessage.setSubTitleText(description);
            flashMessage.clearReTryButton();
            flashMessage.show();
            return;
        }
        ArrayList<String> mSkuArrayList = new ArrayList<>();
        try {
            // A parse error or a missing key ends the loop at that element; products read before
            // it stay in both lists and are still queried below.
            JSONArray jsonArray = new JSONArray(input);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                mSkuArrayList.add(jsonObject.getString("productId"));
                HashMap<String, String> productDetailDict = new HashMap<>();
                productDetailDict.put("productId", jsonObject.getString("productId"));
                productDetailDict.put("methodId", jsonObject.getString("methodId"));
                productDetails.add(productDetailDict);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String string = String.valueOf(mSkuArrayList.size());
        if (subscriptionManager == null) {
            subscriptionManager = new BillingManager(this.getApplication(), this);
        }
        // The result handler and product list are set before either branch below, because both the
        // immediate query and the connect path use them.
        subscriptionManager.queryResult = new NetworkCache(this, 19);
        subscriptionManager.productIds = mSkuArrayList;
        // Query right away when the billing client is ready, otherwise connect first
        if (subscriptionManager.connecting && subscriptionManager.getBillingClient().isReady()) {
            subscriptionManager.queryAllSubscriptions();
        } else {
            // The attempt counter is reset to 1 before starting a fresh connection, whose callback
            // is given this manager.
            subscriptionManager.attempts = 1;
            subscriptionManager.getBillingClient().startConnection(new CartCountCallback(subscriptionManager, 23));
        }
    }
}
