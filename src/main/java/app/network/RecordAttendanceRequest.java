/*
 * Posts to events/recordAttendance and parses the reply into an MFScheduleItem. It uses the shared
 * base for headers and the success hook, but its error handling does not call the base parser.
 * Instead it reads message and title from responseBody itself. A 406 code or an HTTP 404 passes
 * the server message through as the description, while other failures get localized fallback text
 * by code.
 */
package app.network;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.myfitapplib.App;

import app.auth2.ApiCallback;
import request.ApiError;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordAttendanceRequest extends AbstractApiRequest {

    public MFScheduleItem scheduleItem;

    @Override
    public final void prepareRequest() {
        super.prepareRequest();
        // POST is set after super, so it replaces any overrideMethod.
        httpMethod = "POST";
    }

    @Override
    public final String getPath() {
        return "events/recordAttendance";
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        super.handleSuccessResponse(js);

        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // The whole response body is the item. JSON, IO and null-pointer failures all map to
            // 1004 and return before the success callback.
            scheduleItem = new MFScheduleItem(js);
        } catch (JSONException e) {
            e.printStackTrace();

            getError().setCode(1004);
            handleErrorResponse(getError());
            return;

        } catch (IOException e) {
            e.printStackTrace();

            getError().setCode(1004);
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
        if (callback != null) {
            // Both start empty, so a body without message or title leaves empty strings rather
            // than null.
            String errror_message = "";
            String title ="";
            if(responseBody!=null){
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // getString throws when message is missing, so title is then never read. A
                    // body with only a title yields neither value.
                    errror_message = jsonObject.getString("message");
                        if(jsonObject.getString("title")!=null){
                            title = jsonObject.getString("title");
                        }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // This checks the request's own code for 406 and the HTTP status for 404. Either one
            // sets the server message as the description, even when it is empty, and err's title
            // is not changed in this branch.
            if(err.getCode()==406 || err.getHttpStatusCode()==404){
                err.setDescription(errror_message);
                if(title.equals(""))
                {

                }
            }
            else {
                // All other failures fill only what is missing: 1007 gets the unauthorised text,
                // 1002 the no-network text, and anything else the generic unknown-error text.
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
                if (!err.hasDescription())
                {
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
            }

            // With a null callback, the error is not reported at all.
            callback.onRequestError(this, err);
        }
    }

    public RecordAttendanceRequest(ApiCallback c) {
        super(c);
    }
}
