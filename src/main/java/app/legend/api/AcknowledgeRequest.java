/*
 * Sends a request with no default parameters and relays the outcome to the listener unchanged; any
 * successful response counts as success, whatever its body holds.
 */
package app.legend.api;

import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class AcknowledgeRequest extends BaseRequest {


    public AcknowledgeRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if(listener != null) listener.onRequestFailed(this, error);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);
        // Both arguments are this request.
        if(listener != null) listener.onRequestSucceeded(this, this);
    }
}
