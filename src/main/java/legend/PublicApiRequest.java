/*
 * Turns a JSON success into a PublicApiResponse held on the request and then reports it. An error
 * is passed on with response left unset.
 */
package legend;

import org.json.JSONObject;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * A Legend public API call. Its answer is kept in response and handed to listener by complete();
 * a failure goes to listener with this request's error (MultiCallback copies the failed call's
 * error fields onto it first).
 */
public class PublicApiRequest extends BaseRequest {
    public PublicApiResponse response;

    public PublicApiRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    /**
     * Empty on purpose: this request adds no default parameters of its own.
     */
    @Override
    public void addDefaultParams() {
    }

    @Override
    public void handleErrorResponse(ApiError apiError) {
        listener.onRequestFailed(this, apiError);
    }

    @Override
    public void handleSuccessResponse(JSONObject jsonObject) {
        // Set before complete(), because complete() reads it.
        response = new PublicApiResponse(jsonObject);
        complete();
    }

    /** Passes the kept answer to the listener. */
    public void complete() {
        listener.onRequestSucceeded(this, response);
    }
}
