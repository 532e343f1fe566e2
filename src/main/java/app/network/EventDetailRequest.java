/*
 * Fetches one event by id with GET and turns the response into an MFScheduleItem. An optional
 * selected spot id and label, set on the instance before sending, become query parameters.
 * handleSuccessResponse first parses the whole response as the item and then tries its data
 * object. When the nested read fails it reports code 1004 through handleErrorResponse. The error
 * handler adds localized fallback text before passing the error to the callback.
 */
package app.network;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import app.auth2.ApiCallback;
import app.config.AppConfig;
import request.ApiError;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDetailRequest extends AbstractApiRequest {

    public final String eventId;
    public MFScheduleItem scheduleItem;
    public String selectedSpotId;
    public String selectedSpotLabel;


    @Override
    public final void prepareRequest() {
        super.prepareRequest();
        // GET is set after super, so it replaces any overrideMethod.
        httpMethod = "GET";

        // The label is sent only together with a spot id; a label without an id is dropped.
        if (selectedSpotId != null) {
            addQueryParam(this.selectedSpotId, "selectedSpotId");
            if (selectedSpotLabel != null) {
                addQueryParam(this.selectedSpotLabel, "selectedSpotLabel");
            }
        }
    }

    @Override
    public final String getPath() {
        // A null eventId gives the path "events/null".
        return "events/" + this.eventId;
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        super.handleSuccessResponse(js);

        try {
            // Any exception from parsing the full body is swallowed, leaving scheduleItem null for
            // the fallback below.
            scheduleItem = new MFScheduleItem(js);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The nested data object is tried only when the top-level parse failed. A missing data
            // key throws JSONException and becomes error 1004 instead of a success.
            if(scheduleItem==null)
            {
                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    JSONObject jb= js.getJSONObject("data");
                    scheduleItem = new MFScheduleItem(jb);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getError().setCode(1004);
            // Returning after the error callback keeps onRequestSuccess from also firing for this
            // response.
            handleErrorResponse(getError());
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        }

        if (callback != null) {
            callback.onRequestSuccess(this, this);
        }

    }

    @Override
    public final void handleErrorResponse(ApiError err) {
        // The base parse runs first, so server-provided title and description take precedence over
        // the fallback strings below.
        super.handleErrorResponse(err);
        if (callback != null) {
            if (!err.hasError()) {
                int errCode = err.getCode();
                switch (errCode) {
                    case 1007:
                        err.setError(App.instance.getString(R.string.bl_unauthorised_request_title));
                        break;
                    case 1002:
                        err.setError(App.instance.getString(R.string.default_no_networks_error_title));
                        break;
                    default:
                        err.setError(App.instance.getString(R.string.bl_api_unknown_error_title));
                        break;
                }

            }
            if (!err.hasDescription()) {
                int errCode = err.getCode();
                switch (errCode) {
                    case 1007:
                        err.setDescription(App.instance.getString(R.string.bl_unauthorised_request_description));
                        break;
                    case 1002:
                        err.setDescription(App.instance.getString(R.string.default_no_networks_error_message));
                        break;
                    default:
                        err.setDescription(App.instance.getString(R.string.bl_api_unknown_error_description));
                        break;
                }
            }
            callback.onRequestError(this, err);
        }
    }


    /**
     * Only eventId and the callback are kept. The spot selection is set through the public fields
     * before the request is prepared.
     */
    public EventDetailRequest(String eventId, ApiCallback c) {
        super(c);
        new ArrayList<>();
        this.eventId = eventId;
        Preferences.getServerUrl(App.instance);
        AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_SL_API_URL", null);
    }
}
