/*
 * Fetches the cart's identifier and item count, and reports the request as successful in nearly
 * every case. Any parse failure leaves the fields as they were, so a new request reports a null
 * identifier and a count of 0.
 */
package app.legend.api;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class CartCountRequest extends BaseRequest {

    public String identifier;
    public int itemCount;

    public CartCountRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        super.handleSuccessResponse(jsonResponse);

        // itemCount is read only after identifier has parsed, so a body with itemCount but no
        // identifier leaves the count unchanged.
        try {

            String identifier = jsonResponse.getString("identifier");

            if (identifier != null) {
                this.identifier = identifier;
                itemCount = jsonResponse.getInt("itemCount");
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        // Success is reported even when parsing failed; callers get whatever fields were set.
        listener.onRequestSucceeded(this, this);

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (listener != null) {
            // An error with code 1008 is reported as success, so the caller receives the request
            // with its unchanged fields (count 0 for a new request).
            if (error.getCode() == 1008) {
                listener.onRequestSucceeded(this, this);
                return;
            }
            listener.onRequestFailed(this, error);
        }
    }
}
