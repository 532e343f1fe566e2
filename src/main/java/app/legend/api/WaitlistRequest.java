/*
 * Adds to a waitlist and stores the returned identifier in waitlistId, reporting success even when
 * the identifier is missing. Errors lacking a title or a description get the waitlist resource
 * ids.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class WaitlistRequest extends BaseRequest {

    public String waitlistId;

    public WaitlistRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // handle any error specific to waitlist
        if (!error.hasDescription() || !error.hasError()) {
            getError().setCode(1004);
            error.setErrorResId(R.string.legend_add_to_waitlist_unknown_error_title);
            error.setDescriptionResId(R.string.legend_add_to_waitlist_unknown_error_message);
        }

        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);

        try {
            // When the key is absent, waitlistId keeps its previous value, null at first, and the
            // listener is still told of success.
            waitlistId = jsonObject.getString("identifier");
        }  catch(JSONException e) {
            e.printStackTrace();
        }
        // This call has no null check, so this request needs a non-null listener.
        listener.onRequestSucceeded(this, this);
    }
}
