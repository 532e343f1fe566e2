/*
 * Asks for a user's order count with GET on user/{userId}/orders/count, sending the device locale
 * as a parameter. It extends BaseApiRequest, so it does not run the external-token and time-format
 * header setup, and every code it sets lands on one lazily created ApiError. The response's
 * Success flag is checked first. Then count and orderId must both be present before
 * onRequestSuccess is called.
 */
package app.network;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import app.auth2.ApiCallback;
import request.ApiError;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderCountRequest extends BaseApiRequest {

    public String userId;

    public Integer orderCount = 0;

    public String orderId;


    @Override
    public final void prepareRequest() {
        // Locale.getDefault().toString() gives values such as "en_GB".
        addParam("locale", Locale.getDefault().toString());
        httpMethod = "GET";
    }

    @Override
    public final String getPath() {
        // userId must be set before sending; a null value yields "user/null/orders/count".
        return "user" + "/" + userId + "/orders/count";
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        // If Success is absent or not a boolean, getBoolean throws, and the empty catch lets
        // parsing continue as if the call had succeeded.
        try {

            // A Success of false fills in the error and reports it through the error callback.
            if (js.getBoolean("Success") == false) {
                String code = js.getString("ErrorCode");
                getError().setServerSideErrorCode(code);
                // Only INVALID_LOGIN maps to 1007, and any other server code becomes 1004. In both
                // cases the raw code is kept through setServerSideErrorCode.
                if (code.equals("INVALID_LOGIN")) {
                    getError().setCode(1007);
                } else {
                    getError().setCode(1004);
                }
                // optString yields an empty string when the title or description is missing.
                getError().setError(js.optString("ErrorTitle"));
                getError().setDescription(js.optString("ErrorDescription"));
                handleErrorResponse(getError());
                return;
            }

        } catch (JSONException e) {
        } catch (NullPointerException e) {
        }

        try {
            // A missing count or orderId gives 1004 and the error callback.
            this.orderCount = js.getInt("count");
            this.orderId = js.getString("orderId");
        } catch (JSONException e) {
            e.printStackTrace();

            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        }

        if (callback != null) {
            callback.onRequestSuccess(this, this);
        }
    }

    @Override
    public final void handleErrorResponse(ApiError err) {
        // No text here depends on the code: a missing title or description gets the generic
        // unknown-error strings. With no callback, the error is dropped.
        if (callback != null) {
            if (!err.hasError()) {
                err.setError(App.instance.getString(R.string.default_unknown_error_title));
            }
            if (!err.hasDescription()) {
                err.setDescription(App.instance.getString(R.string.default_unknown_error_message));
            }
            callback.onRequestError(this, err);
        }
    }

    public OrderCountRequest(ApiCallback c) {
        super(c);
    }
}
