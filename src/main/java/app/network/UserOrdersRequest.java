/*
 * Loads the current user's orders with GET on user/orders and wraps the response in a
 * ComponentContainer. A parse failure is reported through a fresh ApiError, which the base parser
 * and the generic unknown-error text then fill.
 */
package app.network;

import app.auth2.ApiCallback;
import app.callback.ComponentContainer;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

public final class UserOrdersRequest extends AbstractApiRequest {

    public ComponentContainer userOrders;

    @Override
    public final void prepareRequest() {
        super.prepareRequest();
        // GET is set after super, so it replaces any overrideMethod.
        httpMethod = "GET";
    }

    @Override
    public final String getPath() {
        return "user/orders";
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        super.handleSuccessResponse(js);

        try {
            // The success callback fires only when the container parses; on a parse failure the
            // error path runs instead.
            this.userOrders = new ComponentContainer(js);
            callback.onRequestSuccess(this, this);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            // A new ApiError is passed rather than getError(), so nothing set earlier on the
            // request's own error carries over. The base parser then reads responseBody into this
            // new error.
            handleErrorResponse(new ApiError());
        }
    }

    @Override
    public final void handleErrorResponse(final ApiError err) {
        // Server title and message from the base parse are kept. Otherwise the generic
        // unknown-error strings apply, whatever the code.
        super.handleErrorResponse(err);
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

    public UserOrdersRequest(ApiCallback c) {
        super(c);
    }
}
