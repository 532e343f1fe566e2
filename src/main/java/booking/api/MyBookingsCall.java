/*
 * Loads the user's booked sessions from the reply's Sessions array into bookings, one
 * BLScheduleItem per entry, and reports this call as the result when at least one was read. An
 * empty result becomes error 1005 with the no-bookings texts. A parse failure that still leaves
 * items becomes 1004. Both go through handleErrorResponse, which fills any absent title or
 * description from defaults chosen by code.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.myfitapplib.App;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class MyBookingsCall extends BaseApiCall {
    /**
     * Must be assigned before a reply is handled, since handling starts by clearing it.
     */
    public ArrayList<BLScheduleItem> bookings;

    public MyBookingsCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        // The code set by the base class is not read here; the outcome rests on the Sessions array
        // alone.
        super.handleSuccessResponse(jsonObject);

        boolean failed = false;

        // Clearing keeps bookings from a previous reply out of this result.
        bookings.clear();

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("Sessions");
            int len = jsonArray.length();
            // A malformed entry throws JSONException out of the loop, so entries before it are
            // kept and later ones are skipped.
            for (int i = 0; i < len; i++) {
                JSONObject blActObject = jsonArray.getJSONObject(i);

                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        // Java rejects a catch for a checked exception the try block cannot throw,
                        // so this unreachable throw keeps the catch below legal.
                        throw (IOException) null;
                    }
                    bookings.add(new BLScheduleItem(blActObject));
                } catch (IOException e) {
                    // An IOException drops only that one entry and does not mark the reply as
                    // failed.
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            failed = true;
            e.printStackTrace();
        } catch (NullPointerException e1) {
            failed = true;
            e1.printStackTrace();
        }

        // Empty takes precedence over failure. If the first of three entries is malformed, nothing
        // is kept and the result is 1005; if the third is malformed, two are kept and the result
        // is 1004.
        if(bookings.size() == 0){

            // The title and description are set before dispatch, so handleErrorResponse keeps them
            // instead of using defaults.
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.bl_my_bookings_404_error_title));
            getError().setDescription(App.instance.getString(R.string.bl_my_bookings_404_error_description));
            handleErrorResponse(getError());//emtpy list error..send to error response
            return;
        }else {
            if (failed) {
                getError().setCode(1004);
                handleErrorResponse(getError());
            } else {
                if (listener != null) {
                    listener.onRequestSucceeded(this, this);
                }
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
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
