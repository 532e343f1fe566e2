/*
 * Cancels an order and counts any response with a top-level identifier as success. Failures from
 * parsing and from the network both end in handleErrorResponse, which adds cancel-order fallback
 * texts when server details are missing.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class CancelOrderRequest extends BaseRequest {
    public CancelOrderRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        // The base parser may fill getError() from an ERROR_RESPONSE body. If the identifier check
        // fails, those texts are then replaced with the cancel-order ones.
        super.handleSuccessResponse(jsonResponse);

        boolean success = false;

        try {

            String identifier = jsonResponse.getString("identifier");
            if (identifier != null) {
                success = true;
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        if (!success) {
            getError().setCode(1004);
            getError().setError(App.instance.getString(R.string.legend_cancel_order_unknown_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_cancel_order_unknown_error_message));
            handleErrorResponse(getError());
        } else {
            if (listener != null) {
                listener.onRequestSucceeded(this, this);
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {

        // Fallback texts are added as resource ids when either the title or the description is
        // missing. A server error that provides both is passed on unchanged; otherwise the code on
        // this request's error is set to 1004.
        if (!error.hasDescription() || !error.hasError()) {
            getError().setCode(1004);
            error.setErrorResId(R.string.legend_cancel_order_unknown_error_title);
            error.setDescriptionResId(R.string.legend_cancel_order_unknown_error_message);
        }

        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }
}
