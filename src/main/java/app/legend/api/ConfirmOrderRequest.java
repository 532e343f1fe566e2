/*
 * Confirms an order at the order's own path and checks that the response carries an identifier.
 * Any failure gets the confirm-order error text.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class ConfirmOrderRequest extends BaseRequest {
    public ConfirmOrderRequest(String baseURL, String orderId, RequestCallback requestCallback) {
        super((String) null, requestCallback);
        new ArrayList<>();
        // With baseURL "base" and orderId "42" the target is "base/orders/42"; a null part appears
        // as the text "null".
        this.url = baseURL + "/orders/" + orderId;
        this.bodyKey = null;
        this.method = 4;
    }

    @Override
    public final void addDefaultParams() {
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        // Errors missing a title or a description get the confirm-order resource ids, and ones
        // with both keep their own text. The 1004 code goes on getError()'s object, while the ids
        // go on apiError.
        if (!apiError.hasDescription() || !apiError.hasError()) {
            getError().setCode(1004);
            apiError.setErrorResId(R.string.legend_confirm_order_api_error_title);
            apiError.setDescriptionResId(R.string.legend_confirm_order_api_error_message);
        }
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.onRequestFailed(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject json) {
        super.handleSuccessResponse(json);
        boolean hasError = false;
        try {
            // A missing identifier throws JSONException and takes the same failure path as a null
            // one.
            if (json.getString("identifier") == null) {
                hasError = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hasError = true;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            hasError = true;
        }
        if (hasError) {
            getError().setCode(1004);
            getError().setError(App.instance.getString(R.string.legend_confirm_order_api_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_confirm_order_api_error_message));
            handleErrorResponse(getError());
        } else {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.onRequestSucceeded(this, this);
            }
        }

    }
}
