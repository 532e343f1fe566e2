/*
 * Adds an item to a cart and keeps the server's identifier for the ordered item. The shared base
 * parser runs first, then this class reads orderedItem.identifier and reports through the
 * listener: success passes the request itself back, failure passes the request's own error.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class AddToCartRequest extends BaseRequest {

    public String identifier;

    public AddToCartRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        // The base class only copies server error details into getError() here; it never fails the
        // request, so the success check below still decides the outcome.
        super.handleSuccessResponse(jsonResponse);

        boolean success = false;

        try {

            // If orderedItem or its identifier is missing, a JSONException is thrown, success
            // stays false and the request fails with code 1004.
            JSONObject orderedItem = jsonResponse.getJSONObject("orderedItem");

            String identifier = orderedItem.getString("identifier");

            if (identifier != null) {
                success = true;
                this.identifier = identifier;

            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        // On failure the title and description are replaced with the add-to-cart texts,
        // overwriting any the base class took from an error body.
        if (!success) {
            getError().setCode(1004);
            getError().setError(App.instance.getString(R.string.legend_add_to_cart_unknown_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_add_to_cart_unknown_error_message));
            handleErrorResponse(getError());
        } else {
            if (listener != null) {
                listener.onRequestSucceeded(this, this);
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }

}
