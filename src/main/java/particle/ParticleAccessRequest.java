/*
 * Builds a request to particles/<id>/accessRequest with a JSON content type and maps the JSON
 * reply onto the ApiCallback. The base ApiRequest sees a successful reply first. A true "Success"
 * value reaches onRequestSuccess. A false value or a failed parse becomes an ApiError routed
 * through handleErrorResponse, which fills in missing texts and reports onRequestError.
 */
package particle;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

public final class ParticleAccessRequest
        extends ApiRequest {
    public String particleId;
    public String otpCode;

    public JSONObject requestBody;

    @Override
    public final String getPath() {
        // particleId is appended as is, so a null id yields "particles/null/accessRequest".
        final StringBuilder sb = new StringBuilder();
        sb.append("particles/");
        sb.append(particleId);
        sb.append("/accessRequest");
        return sb.toString();
    }

    @Override
    public final void addJsonHeaders() {
        addHeader("Content-Type", "application/json");
    }

    @Override
    public final void handleSuccessResponse(final JSONObject jSONObject) {
        super.handleSuccessResponse(jSONObject);
        final boolean success;
        try {
            // A reply without a boolean "Success" is logged and passed on as an error.
            success = jSONObject.getBoolean("Success");
        } catch (JSONException ex) {
            ex.printStackTrace();
            handleErrorResponse(getApiError());
            return;
        }
        final ApiCallback callback = this.callback;
        try {
            if (success) {
                callback.onRequestSuccess(this, this);
                return;
            }
            // A "message" equal to otpCode, ignoring case, selects the OTP-mismatch texts. Any
            // other message, or none, selects the server-error texts. Both cases use code 1010.
            if (jSONObject.has("message") && jSONObject.getString("message") != null && jSONObject.getString("message").equalsIgnoreCase(otpCode)) {
                getApiError().setCode(1010);
                getApiError().setError(App.instance.getString(R.string.mf_otp_mismatch_error_title));
                getApiError().setDescription(App.instance.getString(R.string.mf_otp_mismatch_error_description));
            } else {
                getApiError().setCode(1010);
                getApiError().setError(App.instance.getString(R.string.mf_particle_server_error_title));
                getApiError().setDescription(App.instance.getString(R.string.mf_particle_server_error_description));
            }
            // With no callback the error built above is dropped and nothing is reported.
            if (callback != null) {
                if (getApiError().getCode() == 0) {
                    getApiError().setCode(1004);
                }
                handleErrorResponse(getApiError());
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void handleErrorResponse(final ApiError apiError) {
        final ApiCallback callback = this.callback;
        // Without a callback the error is discarded.
        if (callback != null) {
            // A 404 status writes code 1008 and the not-found texts into getApiError(). A null
            // status skips this check.
            if (apiError.getHttpStatusCode() != null && apiError.getHttpStatusCode() == 404) {
                getApiError().setCode(1008);
                getApiError().setError(App.instance.getString(R.string.mf_particle_not_found_error_title));
                getApiError().setDescription(App.instance.getString(R.string.mf_particle_not_found_error_description));
            }
            // A missing title or description on the passed error is filled from the default
            // unknown-error strings before the error reaches the callback.
            if (!apiError.hasError()) {
                apiError.getCode();
                apiError.setError(App.instance.getString(R.string.default_unknown_error_title));
            }
            if (!apiError.hasDescription()) {
                apiError.getCode();
                apiError.setDescription(App.instance.getString(R.string.default_unknown_error_message));
            }
            callback.onRequestError(this, apiError);
        }
    }

    public ParticleAccessRequest(final ApiCallback apiCallback) {
        super(apiCallback);
    }
}
