/*
 * Receives payment results posted as JSON by page script and forwards the success flag to the UI
 * thread.
 */
package app.map.binder;

import com.albelix.myfitapplib.SSOActivityWebView;

import dispatch.FlagDispatchTask;

import org.json.JSONException;
import org.json.JSONObject;

import android.webkit.JavascriptInterface;

public final class PaymentResultBridge {
    public final SSOActivityWebView activity;

    public PaymentResultBridge(SSOActivityWebView activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void exerpPaymentResult(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Messages with any other type are ignored, and malformed JSON is swallowed.
            if (!"EXERP_PAYMENT_RESULT".equals(obj.optString("type"))) return;
            // A missing success field counts as a failure.
            boolean success = obj.optBoolean("success", false);
            // Interface calls run off the UI thread, so the result is handed over through
            // FlagDispatchTask kind 1.
            activity.runOnUiThread(new FlagDispatchTask(1, success, this));
        } catch (JSONException ignored) {}
    }
}
