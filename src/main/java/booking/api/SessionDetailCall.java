/*
 * Reads one session from the reply's "data" object into session as a BLScheduleItem and reports
 * this call as the result. A missing or non-object data entry becomes error 1004 and passes
 * through handleErrorResponse, which fills absent texts from defaults chosen by code before
 * telling the listener. The base class's Success check runs first, but its error code is not
 * consulted here.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.myfitapplib.App;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class SessionDetailCall extends BaseApiCall {
    /**
     * Keeps its previous value, null at first, whenever no new item is built.
     */
    public BLScheduleItem session;

    public SessionDetailCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);

        boolean failed = false;

        try {
            JSONObject blActObject = jsonObject.getJSONObject("data");

            try {
                // the constructor can throw IOException without declaring it
                if (false) {
                    // Java rejects a catch for a checked exception the try block cannot throw, so
                    // this unreachable throw keeps the catch legal.
                    throw (IOException) null;
                }
                session = new BLScheduleItem(blActObject);
            } catch (IOException e) {
                // An IOException leaves failed false, so the listener still gets success with
                // session unchanged.
                e.printStackTrace();
            }

        } catch (JSONException e) {
            failed = true;
            e.printStackTrace();
        } catch (NullPointerException e1) {
            failed = true;
            e1.printStackTrace();
        }

        if (failed) {
            getError().setCode(1004);
            handleErrorResponse(getError());
        } else {
            if (listener != null) {
                listener.onRequestSucceeded(this,this);
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (listener != null) {

            // Texts already set on the error are kept.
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

        // 1002 and 1007 have their own texts; 1004 and every other code share the unknown-error
        // texts.
        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_title);

            case 1007:

                return App.instance.getString(R.string.bl_unauthorised_request_title);

            default:

                return App.instance.getString(R.string.bl_api_unknown_error_title);
        }
    }

    private static String getDefaultErrorDescription(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_message);

            case 1007:

                return App.instance.getString(R.string.bl_unauthorised_request_description);

            default:

                return App.instance.getString(R.string.bl_api_unknown_error_description);
        }
    }

}
