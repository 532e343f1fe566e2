/*
 * Posts a code to the user/code endpoint with fetchProfile set, then stores the returned user and
 * reports back. On success it saves an AppUserModel tied to the current account and keeps the
 * external identity and username on the request itself. It then ends the session through
 * AccountRequest and passes the request as the result, so the caller can read those fields. Every
 * failure reaches the callback through handleErrorResponse, which supplies default title and
 * message strings when the error has none.
 */
package com.albelix.utils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import accounts.AccountRequest;
import app.user.AppUserModel;
import repository.UserRepository;
import request.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileFetchRequest extends ApiRequest {
    public final String code;
    /**
     * Filled from user.externalIdentity.id on success; stays null when the response has no
     * externalIdentity object.
     */
    public String externalId = null;
    public final boolean keepSession;
    /**
     * Filled from user.profile.username; stays null when the response has no profile object.
     */
    public String username = null;

    public ProfileFetchRequest(String code, boolean keepSession, ApiCallback apiCallback) {
        super(apiCallback);
        this.code = code;
        this.keepSession = keepSession;
    }

    @Override
    public final String getPath() {
        // The code is appended unchanged, so "A1" gives the path "user/code/A1".
        return "user/code/" + this.code;
    }

    @Override
    public final void configure() {
        addHeader("Content-Type", "application/json");
        this.httpMethod = "POST";
        addParam("fetchProfile", Boolean.TRUE);
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            // An existing title and message are kept; only the missing ones get the default
            // unknown-error strings.
            if (!apiError.hasTitle()) {
                if (apiError.getCode() == 1008) {
                    App app = App.instance;
                    apiError.setTitle(app.getString(R.string.default_unknown_error_title));
                } else {
                    App app2 = App.instance;
                    apiError.setTitle(app2.getString(R.string.default_unknown_error_title));
                }
            }
            if (!apiError.hasMessage()) {
                if (apiError.getCode() == 1008) {
                    App app3 = App.instance;
                    apiError.setMessage(app3.getString(R.string.default_unknown_error_message));
                } else {
                    App app4 = App.instance;
                    apiError.setMessage(app4.getString(R.string.default_unknown_error_message));
                }
            }
            // Nothing is reported when no callback is set.
            callback.onFailure(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        boolean success = false;
        try {
            // getJSONObject throws when "user" is missing. That skips to the catch with success
            // still false, and the request ends as error 1004.
            JSONObject user = response.getJSONObject("user");
            if (user.getString("id") != null) {
                success = true;
                String userId = user.getString("id");
                String currentAccountId = AppConfig.getCurrentAccountId();
                // Example: account id "42" gives user key "mf-42", while a null or empty account
                // id gives key "" and saves the user with a null account id.
                String userKey = "";
                if (currentAccountId != null && currentAccountId.length() > 0) {
                    userKey = "mf-" + currentAccountId;
                } else {
                    currentAccountId = null;
                }
                UserRepository.save(new AppUserModel(userKey, userId).withAccountId(currentAccountId).withProviderType("mf"));
                try {
                    // A missing externalIdentity or profile makes getJSONObject throw; the throw
                    // is ignored and the fields keep their earlier values.
                    if (user.getJSONObject("externalIdentity") != null) {
                        JSONObject externalIdentity = user.getJSONObject("externalIdentity");
                        // optString yields "" for a missing key, so providerId and externalId
                        // become "" rather than null when externalIdentity lacks them.
                        this.providerId = externalIdentity.optString("providerId");
                        this.externalId = externalIdentity.optString("id");
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (user.getJSONObject("profile") != null) {
                        JSONObject profile = user.getJSONObject("profile");
                        this.username = profile.optString("username");
                    }
                } catch (Exception ignored) {
                }
            }
            success = true;
            // Both paths log out, but only when keepSession is false is the OEM token also
            // registered as an empty string.
            if (this.keepSession) {
                AccountRequest.logout();
            } else {
                AccountRequest.logout();
                AccountRequest.registerOEMToken("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiCallback callback = this.callback;
        if (success && callback != null) {
            // The request itself is the result, so the caller reads username, externalId and
            // providerId from it.
            callback.onSuccess(this, this);
        } else if (callback != null) {
            // A parse failure is reported as code 1004 through the same error path, so it also
            // receives the default title and message.
            getError().setCode(1004);
            handleErrorResponse(getError());
        }
    }
}
