/*
 * Checks the user profile reply. On a true Success it runs LayoutHelper.checkSessionFields on the
 * User object and passes a new LayoutHelper to the listener. Otherwise it records the server error
 * code and texts and reports failure through handleErrorResponse. It skips the base class's
 * Success handling, so no numeric code is set here and the profile defaults are chosen from
 * whatever code the error already holds.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import app.misc.LayoutHelper;
import request.ApiError;
import request.RequestCallback;

public final class UserProfileCall extends BaseApiCall {

    public UserProfileCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        LayoutHelper result = null;
        try {
            if (jsonObject.optBoolean("Success")) {
                JSONObject userJo = jsonObject.getJSONObject("User");
                // Created before the checks below, so a throw in checkSessionFields or later still
                // reports success.
                result = new LayoutHelper(16);

                LayoutHelper.checkSessionFields(userJo);
                BanInfo.l().n(jsonObject);
            } else {
                // A missing ErrorCode throws here, leaving title and description unset for
                // handleErrorResponse to fill.
                String errorCode = jsonObject.getString("ErrorCode");
                getError().setServerSideErrorCode(errorCode);
                getError().setError(jsonObject.optString("ErrorTitle"));
                getError().setDescription(jsonObject.optString("ErrorDescription"));
            }

        } catch (JSONException e1) {
        } catch (NullPointerException e) {

        }

        // Success depends on the result parsed from this reply.
        if (result != null) {
            listener.onRequestSucceeded(this, result);
        } else if (listener != null) {
            handleErrorResponse(getError());
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (listener != null) {

            // These fill getError(), which is the same object this class passes in.
            if (!getError().hasError()) {
                getError().setError(getDefaultErrorTitle(getError().getCode()));
            }

            if (!getError().hasDescription()) {
                getError().setDescription(getDefaultErrorDescription(getError().getCode()));
            }

            listener.onRequestFailed(this, error);
        }
    }

    private static String getDefaultErrorTitle(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_title);

            case 1007:

                return App.instance.getString(R.string.bl_unauthorised_request_title);

            default:

                return App.instance.getString(R.string.bl_profile_api_unknown_error_title);
        }
    }

    private static String getDefaultErrorDescription(int code) {

        // The code is ignored, so every failure shares one default description.
        return App.instance.getString(R.string.bl_profile_api_unknown_error_description);
    }

}
