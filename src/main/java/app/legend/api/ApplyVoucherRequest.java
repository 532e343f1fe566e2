/*
 * Applies a voucher and treats the call as successful only when the response has a top-level
 * identifier. No data from the response is kept. A failure is reported with code 1005 and the
 * voucher error texts, which replace any details the base parser set.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class ApplyVoucherRequest extends BaseRequest{
    public ApplyVoucherRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        super.handleSuccessResponse(jsonResponse);

        boolean success = false;

        try {
            // getString throws when identifier is absent, so a missing field ends up in the
            // failure branch below instead of raising.
            String identifier = jsonResponse.getString("identifier");
            if (identifier != null) {
                success = true;
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        // Failure uses code 1005, unlike the 1004 used by the other write requests in this
        // package.
        if (!success) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.Apply_voucher_Error_title));
            getError().setDescription(App.instance.getString(R.string.Apply_voucher_Error__message));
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
