/*
 * Removes a voucher and checks that the response has an identifier. A missing identifier or an
 * unreadable body becomes a code 1005 error with the remove-voucher title and message. Server
 * errors go to the listener unchanged.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class RemoveVoucherRequest extends BaseRequest {


    public RemoveVoucherRequest(String url, RequestCallback listener) {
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

        boolean hasError = false;
        try {
            // getString throws JSONException when the key is absent, so both this branch and the
            // catch lead to the same error.
            if (jsonObject.getString("identifier") == null) {
                hasError = true;

            }
        } catch(JSONException e) {
            e.printStackTrace();
            hasError = true;
        } catch(NullPointerException e) {
            e.printStackTrace();
            hasError = true;
        }
        if (hasError) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.Remove_voucher_Error_title));
            getError().setDescription(App.instance.getString(R.string.Remove_voucher_Error__message));
            handleErrorResponse(getError());
        } else {
            // Success carries no parsed data; the identifier is only checked, never stored.
            if(listener != null) listener.onRequestSucceeded(this, this);
        }
    }
}
