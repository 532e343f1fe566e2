/*
 * Appends the sessions in the reply's Sessions array to sessions, one BLScheduleItem per entry,
 * and reports this call as the result when the list ends up non-empty. An empty list becomes error
 * 1005 with the empty-list texts, and a parse failure becomes 1004. Both go through
 * handleErrorResponse, which fills absent texts from defaults chosen by code. The base class's
 * Success check runs first, but its code is not read here.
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

public final class SessionListCall extends BaseApiCall {
    /**
     * Must be assigned before a reply arrives. It is not cleared here, so items from an earlier
     * reply stay in front of the new ones.
     */
    public ArrayList<BLScheduleItem> sessions;

    public SessionListCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {

        super.handleSuccessResponse(jsonObject);
        boolean failed = false;

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("Sessions");
            int len = jsonArray.length();

            // The loop stops at the first malformed entry, and the entries before it stay in the
            // list.
            for (int i = 0; i < len; i++) {
                JSONObject blActObject = jsonArray.getJSONObject(i);

                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        // This unreachable throw lets the IOException catch compile, since Java
                        // rejects catching a checked exception the block cannot throw.
                        throw (IOException) null;
                    }
                    sessions.add(new BLScheduleItem(blActObject));
                } catch (IOException e) {
                    // An IOException skips just that entry without marking failure.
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

        // The size counts everything in the list, including older items. So if the list already
        // held 2 items and Sessions is missing, the size is 2, failed is true, and the result is
        // 1004 rather than 1005.
        if(sessions.size() == 0){
            getError().setCode(1005);
            // These texts are set before dispatch, so the defaults are not applied.
            getError().setError(App.instance.getString(R.string.GS_LIST_MSGTITLE_EMPTY));
            getError().setDescription(App.instance.getString(R.string.GS_LIST_MSG_EMPTY));
            handleErrorResponse(getError());
            return;//emtpy list error..send to error response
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
