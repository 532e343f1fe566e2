/*
 * Shared base for the JSON booking calls. It adds the JSON header, the "data" body key and the
 * device locale to each request. A reply whose Success flag is false becomes an error code,
 * server-side code, title and description. A failed HTTP exchange is turned into the same error
 * form and passed to the subclass's handleErrorResponse. handleSuccessResponse never notifies the
 * listener, so subclasses call it first and then treat a non-zero getError().getCode() as failure.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import request.BaseRequest;
import request.RequestCallback;

public abstract class BaseApiCall extends BaseRequest {
    public String baseUrl;

    public BaseApiCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public void addDefaultParams() {

        addHeader("Content-Type", "application/json");
        bodyKey = "data";

        // Locale.toString joins language and country with an underscore, such as "en_GB".
        putString("locale", Locale.getDefault().toString());
    }

    @Override
    public void handleSuccessResponse(JSONObject jsonObject) {
        try {
            // If Success is missing, getBoolean throws and the empty catch swallows it, leaving
            // the error untouched. optString below gives an empty string for a missing title or
            // description.
            if (!jsonObject.getBoolean("Success")) {
                // If ErrorCode is missing this throws before any code is set, so the error keeps
                // whatever code it had.
                String errorCode = jsonObject.getString("ErrorCode");
                getError().setServerSideErrorCode(errorCode);

                // "INVALID_LOGIN" maps to 1007 and every other server code maps to 1004.
                if ( errorCode.equals("INVALID_LOGIN") == true ) {
                    getError().setCode(1007);
                }else {
                    getError().setCode(1004);
                }

                getError().setError(jsonObject.optString("ErrorTitle"));
                getError().setDescription(jsonObject.optString("ErrorDescription"));
            }

        } catch (JSONException je ) {

        } catch (NullPointerException npe) {

        }
    }

    @Override
    public final void handleIoException(IOException ioe, Response response) {
        super.handleIoException(ioe, response);

        if (getError().getResponseBody() != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(getError().getResponseBody());
                // If the body has no ErrorCode this throws, so neither title nor description is
                // read from it.
                String errorCode = jsonObject.getString("ErrorCode");
                getError().setServerSideErrorCode(errorCode);

                String errorTitle = jsonObject.getString("ErrorTitle");
                if (errorTitle != null && errorTitle.length() > 0) {
                    getError().setError(errorTitle);
                }

                String errorDescription = jsonObject.getString("ErrorDescription");
                if (errorDescription != null && errorDescription.length() > 0) {
                    getError().setDescription(errorDescription);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
        }

        // Code 1007 always ends with the unauthorised-request texts, replacing anything taken from
        // the body above.
        if (getError().getCode() == 1007) {
            getError().setError(App.instance.getString(R.string.bl_unauthorised_request_title));
            getError().setDescription(App.instance.getString(R.string.bl_unauthorised_request_description));
        }

        // Dispatches to the subclass, which fills in default texts and tells the listener.
        handleErrorResponse(getError());
    }
}
