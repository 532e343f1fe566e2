/*
 * Handles two kinds of request results for the payment screen and moves each onto the activity's
 * UI thread. Kind 0 expects a list on success, and any other kind expects a String. The tag passed
 * to ResultTask tells which of the four cases arrived.
 */
package app.dispatch;

import com.albelix.legend.LegendPaymentActivity;

import java.util.ArrayList;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class LegendPaymentListener implements RequestCallback {
    public final int kind;
    public final LegendPaymentActivity activity;

    public LegendPaymentListener(LegendPaymentActivity legendPaymentActivity, int kind) {
        this.kind = kind;
        this.activity = legendPaymentActivity;
    }

    @Override
    public final void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 maps success to tag 10 and failure to tag 11. A payload that is not an
                // ArrayList throws a ClassCastException here, before reaching the UI thread.
                this.activity.runOnUiThread(new ResultTask(this, (ArrayList) obj, baseRequest, 10));
                return;
            default:
                // Every kind other than 0 uses tags 14 and 15 and needs a String payload.
                this.activity.runOnUiThread(new ResultTask(this, (String) obj, baseRequest, 14));
                return;
        }
    }

    @Override
    public final void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        switch (this.kind) {
            case 0:
                this.activity.runOnUiThread(new ResultTask(this, apiError, baseRequest, 11));
                return;
            default:
                this.activity.runOnUiThread(new ResultTask(this, apiError, baseRequest, 15));
                return;
        }
    }
}
