/*
 * Opens a payment web page for a GS schedule item and records analytics about it. launchPayment
 * wraps the page address in a WebModule and starts this activity for a result. onCreate then
 * clears cookies, reads the extras back and fills the auth headers. It then lets the base activity
 * build the web view and attaches the payment client and JavaScript bridge. Auth headers come from
 * the stored user for the module's provider; when a fresh JWT is needed, a token request starts
 * and the address is parked in pendingRequest. Events share createEvent's base fields, and
 * onCreate and addRequestParams add page and request details.
 */
package com.albelix.myfitapplib.gs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.compose.material3.v6_2;

import app.booking2.ScheduleBaseActivity;
import app.config.AppConfig;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.user.AppUserModel;

import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.dispatch2.ProviderCallback;

import org.json.JSONException;
import org.json.JSONObject;

import repository.UserRepository;

import org.parceler.Parcels;

import payment.PaymentJsBridge;
import payment.PaymentWebViewClient;

public class GSActivityPayment extends ActivityWebView {
    /**
     * Read from the intent in onCreate; it is null until then.
     */
    public GSScheduleItem scheduleItem;
    /**
     * Overwritten from the intent extra in onCreate, which also falls back to 332 when the extra
     * is absent.
     */
    public int detailType = 332;

    /**
     * When true, addAuthHeaders sends the stored access token even when it is not known to be
     * valid, instead of requesting a new one.
     */
    public Boolean bearerFallback = Boolean.FALSE;

    /**
     * Page addresses visited, seeded in onCreate with the first address.
     */
    public final ArrayList urlHistory = new ArrayList<>();

    /** Loading state of the payment page; a retried load switches it on. */
    public final PageProgress progress = new PageProgress();
    /** The page address waiting for a token before it is loaded. */
    public String pendingRequest;

    /** Loads the given page address with the current headers. */
    public void updateView(String url) {
        loadUrl(url);
    }

    /** Shows or hides the page's progress bar. */
    public final class PageProgress {
        /**
         * The outer loading flag is always updated; the progress bar only changes once it exists.
         */
        public void setLoading(boolean loading) {
            isLoading = loading;
            if (progressBar != null) {
                progressBar.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
    }

    /**
     * Copies the page address and the given module's id and identity provider into a new
     * WebModule, then starts the activity with request code 21 so the caller receives a result. A
     * detailType of 2 is passed on as 333, and every other value is passed on as 332.
     */
    public static void launchPayment(final ScheduleBaseActivity context, String url, Module module, GSScheduleItem item, int detailType) {
        Intent intent = new Intent(context, GSActivityPayment.class);
        Module _module;

        WebModule webmodule = new WebModule();
        webmodule.setWebViewUrl(url);
        webmodule.setId(module.id);
        webmodule.setType(Module.ModuleType.WEB_VIEW);
        webmodule.setName("Payment");
        webmodule.setIdentityProviderId(module.getIdentityProviderId());
        _module = webmodule;
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, (WebModule) _module));

        intent.putExtra("GSScheduleItem.PARCEL_KEY", Parcels.wrap(GSScheduleItem.class, item));
        if (detailType == 2) {
            intent.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 333);
        } else {
            intent.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 332);
        }
        context.startActivityForResult(intent, 21);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // All cookies are removed and flushed before any page loads, so the payment page starts
        // without cookies from earlier web sessions.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        scheduleItem = (GSScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("GSScheduleItem.PARCEL_KEY"));
        detailType = getIntent().getIntExtra("GS_DETAIL_TYPE_PARCEL_KEY", 332);
        // Headers go into extraHeaders before the base onCreate runs, so they are in place during
        // its setup; webView is only touched after that call.
        addAuthHeaders();
        super.onCreate(savedInstanceState);
        webView.setWebViewClient(new PaymentWebViewClient(this));


        // History starts with the initial page address.
        urlHistory.add(webUrl);
        PaymentJsBridge bridge = new PaymentJsBridge();
        GSActivityPayment.class.toString();
        bridge.activity = this;
        // Page scripts reach the bridge as NativeBridge, and the bridge keeps this activity so it
        // can call back into it.
        webView.addJavascriptInterface(bridge, "NativeBridge");

        // Records a payment-triggered event; putHeadParam and putResponseParam take the value
        // first and the key second.
        AnalyticsEventRecorder recorder = buildTrackingParams();
        recorder.putHeadParam(AnalyticsEvent.GS_PAYMENT_TRIGGERED.getValue(), "eventType");
        Uri uri = Uri.parse(webUrl);
        String topupId = uri.getQueryParameter("topUpId");
        String bookingRef = uri.getQueryParameter("bookingRef");
        // Only query parameters that are present go into params, and the query key topUpId is
        // stored as topupId. A failed put is printed, and the remaining keys are still tried.
        JSONObject parameters = new JSONObject();
        recorder.putResponseParam(webUrl, "url");
        if (topupId != null) {
            try {
                parameters.put("topupId", topupId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bookingRef != null) {
            try {
                parameters.put("bookingRef", bookingRef);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (uri.getQueryParameter("useCashless") != null) {
            try {
                parameters.put("useCashless", uri.getQueryParameter("useCashless"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recorder.putResponseParam(parameters, "params");
        // sourceId prefers the top-up id: for ?topUpId=7&bookingRef=B1 it is 7, for ?bookingRef=B1
        // alone it is B1, and with neither it is not set.
        if (topupId != null) {
            recorder.putHeadParam(topupId, "sourceId");
        } else if (bookingRef != null) {
            recorder.putHeadParam(bookingRef, "sourceId");
        }
        // Detail params are added even when the query value is null.
        recorder.putDetailParam("bookingRef", bookingRef);
        recorder.putDetailParam("topUpId", topupId);
        recorder.putDetailParam("usePoints", uri.getQueryParameter("usePoints"));
        v6_2.w(recorder, "useCashless", uri.getQueryParameter("useCashless"));
    }

    @Override
    public final AnalyticsEventRecorder createEvent() {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.module = getWebModule();

        recorder.putHeadParam(getWebModule().getProviderIdAsString(), "externalIdentityProvider");
        recorder.putSourceParams(getSourceInfo());
        AppUserModel user = UserRepository.getUserByProviderId(getWebModule().getProviderIdAsString());
        if (user != null) {
            recorder.putHeadParam(user.getMemberId(), "externalIdentityId");
            recorder.putHeadParam(user.getMemberId(), "memberId");
        }
        WebModule module = getWebModule();
        if (module != null) {
            recorder.module = module;
        }
        return recorder;
    }


    /**
     * Describes a GS request on top of the base event; a null request returns only the base
     * fields.
     */
    public final AnalyticsEventRecorder addRequestParams(GsRequest request) {

        AnalyticsEventRecorder recorder = buildTrackingParams();

        if (request != null) {
            recorder.putResponseParam(request.url, "url");
            recorder.putResponseParam(request.deadline, "duration");
            recorder.putHeadParam(request.authType, "authType");
            // tokenExpiry is in seconds and is turned into milliseconds before UTC formatting, so
            // 90 becomes 90000.
            if (request.tokenExpiry != null) {
                recorder.putHeadParam(DateHelper.formatUtcDate(new Date(request.tokenExpiry * 1000L)), "tokenExpiry");
            }

            // Method 1 sends params as the body, and any other method sends them as query params.
            // The unused slot is written as null, so both keys are always present.
            if (request.method == 1) {
                recorder.putResponseParam(request.params, "body");
                recorder.putResponseParam(null, "params");
            } else {
                recorder.putResponseParam(null, "body");
                recorder.putResponseParam(request.params, "params");
            }
            recorder.putResponseParam(request.apiVersion, "apiVer");
        }
        return recorder;
    }

    /**
     * Fills this activity's extraHeaders (the local name is the same map) from the user stored for
     * the module's provider. With the ACCEPT_JWT_TOKEN preference, the access token is sent as a
     * bearer header; otherwise a clerk token or else the user name and password are sent. No auth
     * header is added when there is no user, or in JWT mode when the access token is null.
     */
    public final void addAuthHeaders() {
        AppUserModel user = UserRepository.getUserByProviderId(getWebModule().getProviderIdAsString());
        HashMap extraHeaders = this.extraHeaders;

        if (user != null) {
            if (ThemePrefs.getGsInstance().getPrefs().getBoolean("ACCEPT_JWT_TOKEN", false)) {
                if (user.getAccessToken() != null) {
                    String token = null;
                    // Any failure decoding the payload or reading exp leaves token null, which is
                    // then handled like an expired token.
                    try {
                        String jsonToken = AppUtils.decodeJwtPayload(user.getAccessToken());
                        JSONObject jwt = new JSONObject(jsonToken);


                        // reuse the token only if it is still valid for at least another minute
                        if (jwt.getLong("exp") - 60 > (new Date()).getTime() / 1000) {
                            // Example: with now at 1000 s and exp 1100, 1100 - 60 = 1040 > 1000,
                            // so the token is reused; exp 1050 gives 990, so it is not.
                            token = user.getAccessToken();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Without a usable token, either fall back to the stored token or start a
                    // token request.
                    if (token == null) {
                        if (bearerFallback) {
                            extraHeaders.put("Authorisation", "Bearer " + user.getAccessToken());
                        } else {
                            // No Authorisation header is added on this path; loading is shown and
                            // the current address is parked while the token request runs.
                            showLoading();
                            pendingRequest = webUrl;
                            GsRequest request = new GsTokenRequest(new ProviderCallback(this, 6));
                            request.providerId = getWebModule().getProviderIdAsString();
                            request.execute();
                        }
                    } else {
                        extraHeaders.put("Authorisation", "Bearer " + token);
                    }
                }
            } else if (AppConfig.getInstance().isClerkEnabled()) {
                extraHeaders.put("token", user.getToken());
            } else {
                extraHeaders.put("user", user.getUserName());
                extraHeaders.put("pw", user.getPassword());
            }
        }

        // The API key header is added in every case, even without a user, and its value is read
        // from shared preferences.
        extraHeaders.put("AuthenticationKey", AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_GS_API_KEY", null));

    }
}
