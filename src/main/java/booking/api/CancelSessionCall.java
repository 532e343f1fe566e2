/*
 * Cancels a session. After the shared Success check it reads the status title and message and
 * reports this call as the result. A false Success or any parse problem becomes error 1004 and
 * goes through handleErrorResponse, which adds default texts chosen by error code.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class CancelSessionCall extends BaseApiCall {
    public String statusMessage;
    public String statusTitle;

    public CancelSessionCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);

        // Non-zero means the base class already turned a false Success into an error code.
        if (getError().getCode() != 0 ) {
            handleErrorResponse(getError());
            return;
        }

        boolean success = false;

        try {
            // If Success is missing, or either status field is absent, success stays false; fields
            // read before the missing one stay set.
            boolean successFlag = jsonObject.getBoolean("Success");
            statusMessage = jsonObject.getString("statusMsg");
            statusTitle = jsonObject.getString("statusTitle");
            // only counts as success once every field was read
            success = successFlag;

        } catch (JSONException e) {
        } catch (NullPointerException e1) {
        }

        if (success) {
            if (listener != null) {
                listener.onRequestSucceeded(this, this);
            }
        } else {
            // The code is still 0 when control reaches here, so every failure found in this method
            // is reported as 1004.
            getError().setCode(1004);
            handleErrorResponse(getError());
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Texts already on the error are kept; only absent ones are filled.
        if (listener != null) {

            if (!error.hasError()) {
                error.setError(getDefaultErrorTitle(error.getCode()));
            }

            if (!error.hasDescription()) {
                error.setDescription(getDefaultErrorDescription(error.getCode()));
            }

            listener.onRequestFailed(this, error);
        }
    }

    private static String getDefaultErrorTitle(int code) {

        // 1002 and 1007 have their own texts, and every other code gets the unknown-error texts.
        switch (code) {
            case 1002:

                return App.instance.getString(R.string.gs_activity_network_error_title_book);

            case 1007:

                return App.instance.getString(R.string.gs_activity_invalid_login_error_title_book);

            default:

                return App.instance.getString(R.string.gs_activity_unknown_error_title_book);

        }
    }

    private static String getDefaultErrorDescription(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.gs_activity_network_error_description_book);

            case 1007:

                return App.instance.getString(R.string.gs_activity_invalid_login_error_description_book);

            default:

                return App.instance.getString(R.string.gs_activity_unknown_error_description_book);
        }
    }

}
