/*
 * Requests an access token with client-credential parameters. On success it saves the returned
 * token in a private preferences file, keyed by the request's providerId, before notifying the
 * listener.
 */
package app.legend.api;

import android.content.SharedPreferences;

import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class AccessTokenRequest extends BaseRequest {
    public AccessTokenRequest(String url, RequestCallback requestCallback) {
        super(url, requestCallback);
    }

    @Override
    public final void addDefaultParams() {
        // Both parameters are added whenever defaults are applied, with these exact key spellings.
        putString2("scope", "api.public");
        putString2("Grant_Type", "client_credentials");
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.onRequestFailed(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject json) {
        super.handleSuccessResponse(json);
        try {
            String token = json.getString("access_token");
            String providerId = this.providerId;
            // Mode 0 is Context.MODE_PRIVATE; apply() writes to disk asynchronously, but the new
            // value is readable in memory at once.
            SharedPreferences.Editor edit = App.instance.getSharedPreferences("com.myfitapp.config.legend", 0).edit();
            edit.putString(providerId, token);
            edit.apply();
        } catch (JSONException e) {
            e.printStackTrace();
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        }
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            // The request itself is passed as both sender and result.
            requestCallback.onRequestSucceeded(this, this);
        }
    }
}
