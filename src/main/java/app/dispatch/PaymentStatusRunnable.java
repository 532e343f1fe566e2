/*
 * Runs on the payment activity once a payment-redirect request has succeeded. It closes the
 * loading indicator and builds a web module that points at the redirect URL. It records a
 * web-payment success event, with order and card details when an order exists. Finally it opens
 * the web view screen for a result, passing the module and, where possible, a JSON summary of the
 * payment.
 */
package app.dispatch;

import android.content.Intent;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.module.LegendModule;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;

import app.legend.api.PaymentRedirectRequest;

import org.parceler.Parcels;

import accounts.CommonUtils;

import request.BaseRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentStatusRunnable implements Runnable {
    public final PaymentCallbacks callback;
    public final PaymentRedirectRequest redirectRequest;
    public final BaseRequest request;

    public PaymentStatusRunnable(PaymentCallbacks callback, PaymentRedirectRequest redirectRequest, BaseRequest request) {
        this.callback = callback;
        this.redirectRequest = redirectRequest;
        this.request = request;
    }

    @Override
    public final void run() {
        // A flag on the shared FlagHolder instance is raised before leaving the payment screen, so
        // other code reading it sees that the web payment step began.
        FlagHolder.instance.firstFlag = true;
        LegendPaymentActivity legendPaymentActivity = this.callback.activity;
        legendPaymentActivity.dismissLoading();
        Intent intent = new Intent(legendPaymentActivity, ActivityWebView.class);
        WebModule webModule = new WebModule();
        // The activity's module is cast to LegendModule, so this runnable only works for Legend
        // payment screens.
        webModule.setId(((LegendModule) legendPaymentActivity.getModule()).getId());
        webModule.setType(((LegendModule) legendPaymentActivity.getModule()).getType());
        // The web screen reuses the module's id and type but takes its title from the pay-now
        // string resource, so it looks like a continuation of the same module.
        webModule.setName(legendPaymentActivity.getString(R.string.legend_pay_now_button_text));
        webModule.setWebViewUrl(this.redirectRequest.redirectUrl);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
        BaseRequest baseRequest = this.request;
        // The generic request is cast to the Legend request type that the activity's tracking
        // helper expects.
        AnalyticsEventRecorder analyticsEventRecorder = legendPaymentActivity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        analyticsEventRecorder.putHeadParam(AnalyticsEvent.LEGEND_WEB_PAYMENT_TRIGGER_SUCCESS.getValue(), "eventType");
        // selectedCard is read unconditionally, so a card must be chosen before this runnable is
        // posted.
        analyticsEventRecorder.putDetailParam("cardId", legendPaymentActivity.selectedCard.identifier);
        JSONObject paymentInfoJsonObject = new JSONObject();
        // Without an order, the event has no sourceId, price or item count, and the intent gets no
        // LEGEND_PAYMENT_INFO extra.
        if (legendPaymentActivity.order != null) {
            analyticsEventRecorder.putHeadParam(legendPaymentActivity.order.identifier, "sourceId");
            // Formatted with '.' as decimal separator so Double.valueOf can read it back in any locale.
            Double valueOf = Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(legendPaymentActivity.order.getTotalPrice()));
            // Example: a total of 12.345678 formats to "12.3457" and is stored as 12.3457, so the
            // event and the JSON carry at most four decimals.
            analyticsEventRecorder.putDetailParam("price", valueOf);
            analyticsEventRecorder.putDetailParam("cartItemsCount", legendPaymentActivity.order.items.size());
            try {
                paymentInfoJsonObject.put("sourceId", legendPaymentActivity.order.identifier);
                paymentInfoJsonObject.put("price", valueOf);
                paymentInfoJsonObject.put("cartItemsCount", legendPaymentActivity.order.items.size());
                paymentInfoJsonObject.put("cardId", legendPaymentActivity.selectedCard.identifier);
                paymentInfoJsonObject.put("externalIdentityProvider", ((LegendModule) legendPaymentActivity.getModule()).getProviderIdAsString());
                // The summary extra is added only after every put succeeds. A JSONException skips
                // it, and the web screen opens without payment info.
                intent.putExtra("LEGEND_PAYMENT_INFO", paymentInfoJsonObject.toString());
            } catch (JSONException e) {
            }
        }
        analyticsEventRecorder.putResponseParam(baseRequest.url, "url");
        analyticsEventRecorder.putResponseParam(baseRequest.deadline, "duration");
        analyticsEventRecorder.putResponseParam(baseRequest.url, "url");
        // The response part of the event is marked as a success with HTTP status 200 before the
        // screen changes.
        CommonUtils.configureFlags(analyticsEventRecorder, "success", Boolean.TRUE, 200, "httpStatus");
        // Request code 22 identifies the web payment's result when it returns to this activity.
        legendPaymentActivity.startActivityForResult(intent, 22);
    }
}
