/*
 * Requests a partner token with a POST to partner/token. It always asks for a forced refresh, and
 * adds a clerkSso token type when the config reports the clerk setting as enabled. A successful
 * body fills token, response, forceLogout, grantAction and redirectUrl in separate try blocks, so
 * a missing key leaves its fields at their defaults. The callback gets onSuccess with the request
 * itself when a token or a redirect URL was found, and error code 1004 otherwise.
 * handleErrorResponse supplies a default description before calling onError.
 */
package app.support;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.PermissionResponse;
import request.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRequest extends ApiRequest {
    public PermissionResponse grantAction;
    public boolean forceLogout = false;
    public String redirectUrl;
    /**
     * The success body minus its token key; set only when the body had more keys than the token.
     */
    public JSONObject response;
    public String token;

    public TokenRequest(ApiCallback apiCallback) {
        super(apiCallback);
        this.method = "POST";
        this.requestName = "MFA1013";
    }

    @Override // app.auth2.ApiRequest
    public final String getPath() {
        return "partner/token";
    }

    @Override // app.auth2.ApiRequest
    public final void prepareRequest() {
        addHeader("Content-Type", "application/json");
        Boolean bool = Boolean.TRUE;
        putBoolean2("forceRefresh", bool);
        // Compared from the TRUE side, so a null or false setting leaves tokenType out.
        if (bool.equals(AppConfig.getInstance().isClerkEnabled())) {
            putString2("tokenType", "clerkSso");
        }
    }

    @Override // app.auth2.ApiRequest
    public final void handleErrorResponse(ApiError apiError) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            if (!apiError.hasError()) {
                apiError.setError(apiError.getError());
            }
            // A missing description gets the same default text whatever the error code.
            if (!apiError.hasDescription()) {
                apiError.getCode();
                apiError.setDescription(App.instance.getString(R.string.mf_get_token_unknown_error_description));
            }
            apiCallback.onError(this, apiError);
        }
    }

    @Override // app.auth2.ApiRequest
    public final void handleSuccessResponse(JSONObject jSONObject) {
        super.handleSuccessResponse(jSONObject);
        try {
            this.token = jSONObject.getString("token");
            // Example: {token: t, forceLogout: true} has two keys, so response becomes that same
            // object with token removed, leaving {forceLogout: true}. The later reads use this
            // object and still find forceLogout.
            if (jSONObject.length() > 1) {
                this.response = jSONObject;
                jSONObject.remove("token");
            }
        } catch (JSONException unused) {
        }
        try {
            // A missing or unreadable flag keeps the default false.
            this.forceLogout = jSONObject.getBoolean("forceLogout");
        } catch (Exception unused2) {
        }
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("grantAction");
            this.grantAction = new PermissionResponse(jSONObject);
            // An absent url gives null, whose isEmpty throws NullPointerException into the catch,
            // so redirectUrl is set only for a non-empty url; grantAction is already set by then.
            String optString = jSONObject2.optString("url", null);
            if (!optString.isEmpty()) {
                this.redirectUrl = optString;
            }
        } catch (Exception unused3) {
        }
        String str = this.token;
        ApiCallback apiCallback = this.callback;
        // Example: a body holding only grantAction with url u has no token but does have a
        // redirect, so it succeeds. With neither, code 1004 goes through handleErrorResponse, and
        // without a callback nothing is reported.
        if (str == null && this.redirectUrl == null) {
            if (apiCallback != null) {
                getApiError().setCode(1004);
                handleErrorResponse(getApiError());
            }
        } else if (apiCallback != null) {
            // The request itself is the result, so the callback reads token, redirectUrl and the
            // other fields from it.
            apiCallback.onSuccess(this, this);
        }
    }
}
