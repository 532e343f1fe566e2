/*
 * Handles two member responses, selected by $kind. Kind 0 validates a login and builds an
 * AppUserModel through UserRepository, and any other kind reads a profile into MemberPayInfo.
 * Every kind except 1 gets the validateLogin url and method 0 in the constructor, so a kind 1
 * caller sets its own url. A recognised response document passes the parsed object to the
 * listener. Anything else becomes an error, with the server's title and description for
 * ERROR_RESPONSE documents and fixed fallback text otherwise.
 */
package response;

import androidx.compose.material3.v6_2;

import app.config.AppConfig;
import app.ralrilix.GsRequest;
import app.user.AppUserModel;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.MemberPayInfo;
import com.albelix.myfitapplib.App;

import repository.UserRepository;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler extends GsRequest {
    // Selects the response variant handled by this instance
    public final int $kind;

    public LoginResponseHandler(RequestCallback listener, int i) {
        super(listener);
        $kind = i;
        switch (i) {
            case 1:
                break;
            default:
                this.url = v6_2.D(AppConfig.getInstance().getRalriLix(), "/api/validateLogin");
                this.method = 0;
                break;
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        switch ($kind) {
            case 0 -> {
                if (this.listener != null) {
                    // Defaults are written to getError() while error is the value passed on. On
                    // the paths in this class, handleErrorResponse receives getError(), so both
                    // are the same object.
                    if (!getError().hasError()) {
                        getError().setError(App.instance.getString(R.string.club_search_default_error_message_title));
                    }
                    if (!getError().hasDescription()) {
                        getError().setDescription(App.instance.getString(R.string.default_unknown_error_message));
                    }
                    this.listener.onRequestFailed(this, error);
                }
            }
            default -> {
                if (this.listener != null) {
                    this.listener.onRequestFailed(this, error);
                }
            }
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        switch ($kind) {
            case 0 -> {
                // Kind 0 skips super.handleSuccessResponse and reads the API version itself,
                // trying "apiVer" first and then "ApiVer".
                AppUserModel appUserModel = null;
                boolean z = false;
                try {
                    this.apiVersion = response.optString("apiVer");
                    if (this.apiVersion.isEmpty()) {
                        this.apiVersion = response.optString("ApiVer");
                    }
                    // The status is recorded as 200 before the document type is checked, so errors
                    // built from the body carry it.
                    getError().setHttpStatusCode(200);
                    if (response.optString("responseDocType").equals("VALIDATE_LOGIN_RESPONSE")) {
                        z = true;
                        // z is set before readFromGS runs, so an exception there still reports
                        // success with a null model.
                        appUserModel = UserRepository.readFromGS(response);
                    } else if (response.optString("responseDocType").equals("ERROR_RESPONSE")) {
                        String string = response.getString("errorCode");
                        getError().setCode(1007);
                        getError().setServerSideErrorCode(string);
                        getError().setError(response.optString("errorTitle"));
                        getError().setDescription(response.optString("errorDescription"));
                        if (string.equals("INVALID_LOGIN")) {
                            if (!getError().hasError()) {
                                getError().setError(App.instance.getString(R.string.GS_LIST_MSGTITLE_INVALID_LOGIN));
                            }
                            if (!getError().hasDescription()) {
                                getError().setDescription(App.instance.getString(R.string.GS_LIST_MSG_INVALID_LOGIN));
                            }
                        }
                    }
                } catch (JSONException | NullPointerException unused) {
                }
                // Any other document type, or an exception before z is set, keeps z false, and the
                // raw body is attached to the error for the caller.
                if (z) {
                    this.listener.onRequestSucceeded(this, appUserModel);
                } else if (this.listener != null) {
                    getError().setResponseBody(response.toString());
                    handleErrorResponse(getError());
                }
            }
            default -> {
                MemberPayInfo memberPayInfo = null;
                super.handleSuccessResponse(response);
                try {
                    if (response.getString("responseDocType").equals("GETPROFILE_RESPONSE")) {
                        memberPayInfo = new MemberPayInfo(response);
                    }
                } catch (JSONException | NullPointerException unused2) {
                }
                // A missing or different responseDocType, or a failure in the MemberPayInfo
                // constructor, leaves memberPayInfo null and reports code 1005 with the empty-list
                // text.
                if (memberPayInfo == null) {
                    getError().setCode(1005);
                    getError().setError(App.instance.getString(R.string.GS_LIST_MSGTITLE_EMPTY));
                    getError().setDescription(App.instance.getString(R.string.GS_LIST_MSG_EMPTY));
                    handleErrorResponse(getError());
                } else if (this.listener != null) {
                    this.listener.onRequestSucceeded(this, memberPayInfo);
                }
            }
        }
    }
}
