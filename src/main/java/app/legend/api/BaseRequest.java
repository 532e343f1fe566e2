/*
 * Adds bearer-token authentication to requests, picking a token source by authMode and starting a
 * token fetch when no usable token exists. execute gets a token from the user record through
 * getValidToken or from shared preferences through getStoredToken, keyed by providerId. It then
 * sets the Authorization header and calls the parent's execute. If either lookup throws, a
 * LoginRequest or an AccessTokenRequest is sent instead. Failed responses go through
 * handleIoException, which reads error details from the body and, on code 1007, clears stored
 * tokens and runs execute again. retryCount caps how many times that cycle can repeat.
 */
package app.legend.api;

import android.content.Context;
import android.content.SharedPreferences;

import scroll.ExpiredTokenException;
import scroll.MissingTokenException;
import scroll.MissingUserException;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;

import app.config.AppConfig;


import handlers.ResponseHandler;

import okhttp3.Response;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import repository.UserRepository;

import request.BodyType;
import request.RequestCallback;

import app.user.AppUserModel;

/// makes sure we include access token and refreshes it where necessary
public abstract class BaseRequest extends request.BaseRequest {

    // 8001: no token, 8002: user credentials, 8003: user credentials or stored token, 8004: stored token
    public int authMode;
    /**
     * Expiry in epoch seconds, taken from the exp field of the token last checked by
     * getStoredToken or getValidToken.
     */
    public Long tokenExpiry;
    /**
     * Counts calls to execute, including retries started after code 1007.
     */
    public int retryCount;

    /**
     * Key for both the user lookup in UserRepository and the stored-token entry in preferences;
     * execute copies it onto any login or token request it starts.
     */
    public String providerId;

    public BaseRequest(String url, RequestCallback listener) {

        super(url, listener);

        // By default a request authenticates with the user's stored credentials and token.
        this.authMode = 8002;
        this.retryCount = 0;
    }

    @Override
    public void handleSuccessResponse(JSONObject jsonResponse) {

        try {

            // A body can carry ERROR_RESPONSE even when the call succeeded. Its details are copied
            // into getError(), with INVALID_LOGIN mapped to 1007 and anything else to 1004. A body
            // without responseDocType throws JSONException, which is ignored, so the error is left
            // untouched.
            if (jsonResponse.getString("responseDocType").equals("ERROR_RESPONSE")) {
                if (jsonResponse.getString("errorCode").equals("INVALID_LOGIN")) {
                    getError().setCode(1007);
                } else {
                    getError().setCode(1004);
                }
                getError().setError(jsonResponse.optString("errorTitle"));
                getError().setDescription(jsonResponse.optString("errorDescription"));
            }

        } catch (JSONException exception) {
        } catch (NullPointerException error) {
        }
    }

    // read error details from the body of a failed response
    @Override
    public final void handleIoException(IOException exception, Response response) {

        super.handleIoException(exception, response);

        if (getError().getResponseBody() != null) {

            // The body text is stored back on the error only when it is shorter than 1000
            // characters. Parsing below uses the full text either way.
            String err = new String(getError().getResponseBody());

            if (err.length() < 1000) {
                getError().setResponseBody(err);
            }

            try {

                JSONObject json = new JSONObject(err);

                String error = json.optString("error");
                // An invalid_grant error is mapped to 1007, the code that triggers the session
                // reset and retry further down.
                if (error != null && error.equals("invalid_grant")) {
                    getError().setCode(1007);
                }

                // Each getString throws when its field is missing. That ends parsing at the first
                // absent field, so code, title and userMessage are applied only in order, up to
                // that point.
                String code = json.getString("code");
                getError().setServerSideErrorCode(code);

                String title = json.getString("title");
                if (title != null && title.length() > 0) {
                    getError().setError(title);
                }
                String message = json.getString("userMessage");
                if (message != null && message.length() > 0) {
                    getError().setDescription(message);
                }

                json.getString("developerMessage");
                json.getString("requestId");

            } catch (JSONException exception2) {
            } catch (NullPointerException error) {
            }
        }

        // For 1007, stored tokens are cleared and the request runs again without calling
        // handleErrorResponse. With authMode 8001 (the mode given to token requests) the error is
        // reported instead, so a failing token request does not loop.
        if (getError().getCode() == 1007) {
            clearSession();
            // token requests themselves are not retried
            if (this.authMode != 8001) {
                execute();
                return;
            }
        }
        handleErrorResponse(getError());
    }

    @Override
    public final void execute() {

        // retryCount starts at 0 and is incremented on every pass, so calls made with counts 0 to
        // 3 proceed and the fifth call fails with 1015.
        if (this.retryCount > 3) {
            // give up after repeated retries
            getError().setCode(1015);
            getError().setError(App.instance.getString(R.string.default_unknown_error_title));
            getError().setDescription(App.instance.getString(R.string.default_unknown_error_message));
            this.listener.onRequestFailed(this, getError());
            return;
        }

        this.retryCount++;

        try {

            String token = null;

            if (this.authMode == 8002) {
                AppUserModel userModel = getUserWithCredentials();
                if (userModel == null) {
                    getError().setCode(1013);
                    getError().setError(App.instance.getString(R.string.legend_authantication_error_title));
                    getError().setDescription(App.instance.getString(R.string.legend_authantication_error_message));
                    getError().setServerSideErrorCode("SERVER_REQUEST_NOT_CALLED");
                    this.listener.onRequestFailed(this, getError());
                    return;
                }
                // getValidToken never returns null: it either returns a token or throws and
                // switches to the login branch.
                token = getValidToken(userModel);
            } else if (this.authMode == 8004) {
                token = getStoredToken();
            } else if (this.authMode == 8003) {
                // When a user with credentials exists, its token is used, and a missing or expired
                // token leads to a login rather than to the stored token. The stored token is
                // tried only when no such user is found.
                if (getUserWithCredentials() != null) {
                    token = getValidToken(getUserWithCredentials());
                }
                if (token == null) {
                    token = getStoredToken();
                }
            }

            // an authenticated request without a token is not sent
            if (token == null && this.authMode != 8001) {
                getError().setCode(1007);
                getError().setError(App.instance.getString(R.string.legend_authantication_error_title));
                getError().setDescription(App.instance.getString(R.string.legend_authantication_error_message));
                getError().setServerSideErrorCode("SERVER_REQUEST_NOT_CALLED");
                this.listener.onRequestFailed(this, getError());
                return;
            }

            if (token != null) {
                addHeader("Authorization", "Bearer " + token);
            }
            super.execute();

        } catch (MissingTokenException mt) {

            // The user's token is missing, unreadable or expired. A login with the saved username
            // and password is sent instead, and this request goes to ResponseHandler with the
            // value 2. If no user is found, the login is sent without those parameters.
            String url = AppConfig.getInstance().getLegendOauthAccessTokenUrl();
            ResponseHandler cb = new ResponseHandler(this, 2);

            LoginRequest storeReq = new LoginRequest(url, cb);

            AppUserModel userModel = getUserWithCredentials();

            if (userModel != null) {
                storeReq.addParam("username", userModel.getUserName());
                storeReq.addParam("password", userModel.getPassword());
            }
            storeReq.providerId = providerId;

            storeReq.execute();

        } catch (ExpiredTokenException et) {

            // The stored token is missing or expired. A form-encoded token request is sent with
            // client credentials read from preferences. It uses authMode 8001, so it carries no
            // token itself and is not re-run by the 1007 retry.
            String url = AppConfig.getInstance().getLegendOauthAccessTokenUrl();

            ResponseHandler cb = new ResponseHandler(this, 27);
            AccessTokenRequest storeReq = new AccessTokenRequest(null, cb);

            storeReq.method = 1;
            storeReq.bodyType = BodyType.xWwwFormUrlencoded;
            storeReq.url = url;

            storeReq.authMode = 8001;

            storeReq.addParam("client_id", AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_LEGEND_CLIENT_KEY", null));
            storeReq.addParam("client_secret", AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_LEGEND_SECRET_KEY", null));

            storeReq.providerId = providerId;

            storeReq.execute();

        } catch (MissingUserException me) {

            // Raised only by getValidToken when it is given a null user. It is reported as an
            // authentication failure without contacting the server.
            getError().setCode(1014);
            getError().setError(App.instance.getString(R.string.legend_authantication_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_authantication_error_message));
            getError().setServerSideErrorCode("SERVER_REQUEST_NOT_CALLED");
            this.listener.onRequestFailed(this, getError());
        }
    }

    @Override
    public void addDefaultParams() {

    }

    /**
     * A user record is usable for authentication only if it has a password; a user without one
     * counts as absent.
     */
    public final AppUserModel getUserWithCredentials() {
        AppUserModel userModel = UserRepository.getUserByProviderId(providerId);
        if (userModel != null && userModel.getPassword() != null) {
            return userModel;
        }
        return null;
    }

    /**
     * Reads the token saved under providerId. If it is missing or its payload can't be decoded to
     * JSON with a numeric exp, ExpiredTokenException is thrown. Expiry uses whole seconds: with
     * exp 1000 and a clock at 1000999 ms, sec is 1000, 1000 <= 1000 holds, and the session is
     * cleared before throwing.
     */
    public final String getStoredToken() throws  ExpiredTokenException {
        String token = App.instance.getSharedPreferences("com.myfitapp.config.legend", Context.MODE_PRIVATE).getString(this.providerId, null);
        if (token == null) {
            throw new ExpiredTokenException("");
        } else {
            try {
                // If the payload cannot be read, the token is treated as expired.
                String payloadData = AppUtils.decodePayload(token);
                JSONObject jsonObject = new JSONObject(payloadData);
                this.tokenExpiry = jsonObject.getLong("exp");
            } catch (Exception e) {
                e.printStackTrace();
                throw new ExpiredTokenException("");
            }

            Date currentTime = new Date();
            long epoch = currentTime.getTime();
            long sec = epoch / 1000L;

            if (tokenExpiry <= sec) {
                clearSession();
                throw new ExpiredTokenException("");
            }
            return token;
        }
    }

    /**
     * Checks the user's own token in the same way as getStoredToken, but every failure throws
     * MissingTokenException and nothing is cleared, so execute answers it with a credential login.
     */
    public final String getValidToken(AppUserModel user) throws MissingTokenException, MissingUserException {

        if (user == null) {
            throw new MissingUserException("");
        }

        if (user.getToken() == null) {
            throw new MissingTokenException("");
        } else {
            try {
                String payloadData = AppUtils.decodePayload(user.getToken());
                JSONObject jsonObject = new JSONObject(payloadData);
                this.tokenExpiry = jsonObject.getLong("exp");
            } catch (Exception e) {
                e.printStackTrace();
                throw new MissingTokenException("");
            }

            Date currentTime = new Date();
            long epoch = currentTime.getTime();
            long sec = epoch / 1000L;

            if (tokenExpiry <= sec) {
                throw new MissingTokenException("");
            }
            return user.getToken();
        }
    }

    /**
     * editor.clear() removes every entry in the token preferences file, not just this provider's.
     * The credentialed user's token is then set to null through withToken and saved.
     */
    public final void clearSession() {
        SharedPreferences preferences = App.instance.getSharedPreferences("com.myfitapp.config.legend", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        if (this.providerId != null) {
            AppUserModel user = getUserWithCredentials();
            if (user != null) {
                UserRepository.save(user.withToken(null));
            }
        }
    }
}
