/*
 * Posts every entry of the caller's params object to the transaction endpoint and parses the
 * response into an MFPaymentStatus. Sending runs the base headers first, then sets POST and the
 * body parameters. On success the status is built from the whole body, or error 1004 is reported
 * if that fails. On error, the base parser fills the server fields before localized fallback text
 * is added by code.
 */
package app.network;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFPaymentStatus;
import com.albelix.myfitapplib.App;

import app.auth2.ApiCallback;
import request.ApiError;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionRequest extends AbstractApiRequest {

    /**
     * Set before sending; each top-level key becomes one body parameter with its JSON value
     * unchanged.
     */
    public JSONObject params;
    public MFPaymentStatus paymentStatus;

    @Override
    public final void prepareRequest() {
        super.prepareRequest();
        // POST is set after super, so it replaces any overrideMethod.
        httpMethod = "POST";

        // Null or empty params add nothing. A value that cannot be read is skipped, and the other
        // keys are still sent.
        if (params != null && params.length() > 0) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    addParam(key, params.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final String getPath() {
        return "transaction";
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        super.handleSuccessResponse(js);

        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // the constructor can throw JSONException without declaring it
            if (false) {
                throw (JSONException) null;
            }
            // Only JSONException and IOException are caught. Any other exception from building the
            // status propagates to the caller of handleSuccessResponse, and no callback fires.
            paymentStatus = new MFPaymentStatus(js);
        } catch (JSONException | IOException e) {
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
        // The base parse runs first, so server title and message take precedence over the
        // code-based fallbacks below.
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

            // With a null callback, the error is not reported.
            callback.onRequestError(this, err);
        }
    }

    public TransactionRequest(ApiCallback c) {
        super(c);
    }
}
