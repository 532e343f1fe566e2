/*
 * Creates a payment and counts a response with an identifier as success; any other response
 * becomes a code 1005 error with the payment-failed title and message.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class PaymentCreateRequest extends BaseRequest {
    public PaymentCreateRequest(String url, RequestCallback requestCallback) {
        super(url, requestCallback);
    }

    @Override
    public final void addDefaultParams() {
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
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
            // A missing identifier throws JSONException, so it reaches the failure path the same
            // way as a null value.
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
        // Success returns early, so the error setup below runs only after a failed parse.
        if (!hasError) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.onRequestSucceeded(this, this);
            }
            return;
        }
        // Uses code 1005 here, whereas the confirm-order and reservation failures use 1004.
        getError().setCode(1005);
        getError().setError(App.instance.getString(R.string.legend_payment_failed_title));
        getError().setDescription(App.instance.getString(R.string.legend_payment_failed_message));
        handleErrorResponse(getError());
    }
}
