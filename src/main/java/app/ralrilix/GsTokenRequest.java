/*
 * Fetches a JWT access token from /api/token with the stored user's credentials and saves it on
 * that user; tokenExpiry is taken from timeValidUntil. The listener receives this request when a
 * token arrived or keepSession is set. Otherwise the error, defaulting to code 1004, goes to
 * handleErrorResponse.
 */
package app.ralrilix;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import app.config.AppConfig;
import repository.UserRepository;
import app.user.AppUserModel;
import request.ApiError;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsTokenRequest extends GsRequest {

    public String jwtToken;

    public GsTokenRequest(RequestCallback callback) {
        super(callback);
        this.url = AppConfig.getInstance().getRalriLix() + "/api/token";
        this.authMode = AUTH_TYPE_NATURAL_IDENTITY;
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {
        super.handleSuccessResponse(jsonResponse);
        boolean remote = false;
        try {
            jwtToken = jsonResponse.getString("jwtToken");
            // The token is saved before timeValidUntil is read, so a missing expiry still keeps
            // the new token but leaves tokenExpiry null.
            if(jwtToken != null){
                remote = true;
                AppUserModel user = UserRepository.getUserByProviderId(providerId);
                if(user != null){
                    UserRepository.save(user.withAccessToken(jwtToken));
                }
            }
            tokenExpiry = jsonResponse.getLong("timeValidUntil");
        } catch (JSONException | NullPointerException e) {

        }

        // With keepSession set, success is reported even when no token was received.
        if((remote || keepSession) && this.listener != null){
            this.listener.onRequestSucceeded(this, this);
            return;
        }

        if(!remote){
            // An error code the base class already set, such as 1007 for INVALID_LOGIN, is kept;
            // only code 0 is replaced.
            if (this.getError().getCode() == 0) {
                // Its unknown the issue so default to an unknown error
                this.getError().setCode(1004);
                this.getError().setDescription(App.instance.getString(R.string.default_unknown_error_title));
                this.getError().setError(App.instance.getString(R.string.default_unknown_error_message));
            }
            this.handleErrorResponse(this.getError());
        }
    }

    @Override
    public final void addDefaultParams() {
        super.addDefaultParams();
        AppUserModel user = UserRepository.getUserByProviderId(providerId);
        if(user != null){
            if (AppConfig.getInstance().isClerkEnabled()) {
                addHeader("token", user.getToken());
                return;
            }
            addHeader("user", user.getUserName());
            addHeader("pw", user.getPassword());
        }
    }
}
