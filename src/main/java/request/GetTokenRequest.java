/*
 * Fetches a token from sso/token with a GET. It keeps the token, the rest of the body, a
 * forceLogout flag and a PermissionResponse built from the body. The request succeeds when the
 * token or the session is set, and otherwise fails with code 1004.
 */
package request;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.PermissionResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetTokenRequest extends ApiRequest {
    /**
     * Stays false unless the body carries forceLogout.
     */
    public boolean forceLogout;
    public PermissionResponse session;
    public JSONObject tokenBody;
    public String token;

    public GetTokenRequest(ApiCallback apiCallback) {
        super(apiCallback);
        this.forceLogout = false;
        this.method = "GET";
    }

    @Override // app.auth2.ApiRequest
    public final String getPath() {
        return "sso/token";
    }

    @Override
    public final void prepare() {}

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // Resolves the title from the code when none was set.
            if (!apiError.hasError()) {
                apiError.setError(apiError.getError());
            }
            if (!apiError.hasDescription()) {
                apiError.getCode();
                // A missing description gets a token-specific default instead of the code-based
                // one.
                apiError.setDescription(App.instance.getString(R.string.mf_get_token_unknown_error_description));
            }
            apiCallback.onFailure(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        JSONObject body;
        try {
            // Without a "body" object, token and session stay null, which ends in the 1004
            // failure.
            body = response.getJSONObject("body");
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        if (body != null) {
            try {
                this.token = body.getString("token");
                // The length checked is that of the whole response, not of the body; the body kept
                // has its token removed.
                if (response.length() > 1) {
                    this.tokenBody = body;
                    body.remove("token");
                }
            } catch (JSONException ignored) {
            }
            try {
                this.forceLogout = body.getBoolean("forceLogout");
            } catch (Exception ignored) {
            }
            try {
                // A failure here leaves session null; the token alone still counts as success.
                this.session = new PermissionResponse(body);
            } catch (Exception ignored) {
            }
        }
        String str = this.token;
        ApiCallback apiCallback = this.callback;
        // A body of {"token":"t"} succeeds even when the PermissionResponse constructor throws.
        if (str == null && this.session == null) {
            if (apiCallback != null) {
                getError().setCode(1004);
                handleErrorResponse(getError());
            }
        } else if (apiCallback != null) {
            apiCallback.onSuccess(this, this);
        }
    }
}
