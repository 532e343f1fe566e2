/*
 * Generic request whose path, HTTP method and body parameters come from the caller at
 * construction, with the parameters given as a JSON string. prepareRequest runs the shared header
 * setup, which applies the method through overrideMethod, and then copies every top-level params
 * entry into the request. A successful response is scanned for an optional title, message, payment
 * template and matrix data, which are stored in public fields before the callback fires. Errors
 * get localized fallback text by code before onRequestError.
 */
package app.network;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFPaymentTemplate;
import com.albelix.myfitapplib.App;

import app.auth2.ApiCallback;

import java.util.Iterator;

import org.json.JSONObject;

import request.ApiError;

public final class DynamicPathRequest extends AbstractApiRequest {

    public final String path;
    public JSONObject params;
    public JSONObject matrixData;
    /**
     * Stays false unless a matrix response carries a viewOnly flag.
     */
    public Boolean viewOnly = false;

    @Override
    public final void prepareRequest() {
        super.prepareRequest();
        // Empty or unparsable params add nothing. A value that cannot be read is skipped, and the
        // remaining keys are still added.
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
        String finalPath = path;
        // Only one leading slash is removed: "/a/b" becomes "a/b", and "//a" becomes "/a".
        if (finalPath.startsWith("/")) {
            finalPath = finalPath.substring(1);
        }


        return finalPath;
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        super.handleSuccessResponse(js);

        try {
            try {
                // On success, title and message also go into the error fields, so callers read the
                // same fields for both outcomes.
                errorTitle = js.getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                errorMessage = js.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The template is built from the whole response, and only when an sso_template
                // object is present.
                if (js.optJSONObject("sso_template") != null) {
                    paymentTemplate = new MFPaymentTemplate(js);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // getJSONArray throws when matrix is absent. For non-matrix responses, matrixData
                // therefore stays null and viewOnly keeps its prior value.
                if (js.getJSONArray("matrix") != null) {
                    matrixData = js;
                    try {
                        viewOnly = js.getBoolean("viewOnly");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (callback != null) {
                callback.onRequestSuccess(this, this);
            }
        } catch (Exception e) {
            // Each parse step above catches its own exceptions, so this is reached only if the
            // callback throws. The code is set, but no error callback follows.
            getError().setCode(1004);
            e.printStackTrace();
        }

    }

    @Override
    public final void handleErrorResponse(ApiError err) {
        super.handleErrorResponse(err);
        if (callback != null) {


            // Fallback text is added only where the server body gave none. Code 1007 uses the
            // unauthorised strings, 1002 uses the no-network strings, and any other code uses the
            // generic unknown-error strings.
            if (!err.hasError()) {
                switch (err.getCode()){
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
                switch (err.getCode()){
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
            // With a null callback, nothing is reported, though the base fields are still filled.
            callback.onRequestError(this, err);
        }
    }

    public DynamicPathRequest(String path, String method, String params, ApiCallback c) {
        super(c);
        this.path = path;
        this.overrideMethod = method;
        // A params string that is not valid JSON leaves params null, so prepareRequest sends no
        // body parameters.
        if (params != null) {
            try {
                this.params = new JSONObject(params);
            } catch (Exception e) {
                getError().printStackTrace();
            }
        }
    }
}
