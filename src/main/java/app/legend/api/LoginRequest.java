/*
 * Performs a password-grant token login as a form-encoded request and turns the access token into
 * an AppUserModel. Client id and secret come from shared preferences at construction, and scope
 * and grant type are added by addDefaultParams. Callers add further fields, such as credentials,
 * with addBodyParam or addParameter. On success the token payload is decoded to fill in the user.
 * The stored user's password and user name are used when none were set on this request. A user
 * without a member id is reported as failure code 1004, and rejected credentials clear the stored
 * token and user for this provider and become code 1013.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import app.config.AppConfig;
import app.user.AppUserModel;
import club.ClubModel;
import repository.UserRepository;
import request.ApiError;
import request.BodyType;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginRequest extends BaseRequest {

    /**
     * Set only in handleSuccessResponse, and the value passed to the listener on success.
     */
    public AppUserModel user = null;
    /**
     * Optional: when it is null, the stored user's user name is reused. The same rule applies to
     * password.
     */
    public String userName;
    public String password;
    public LoginRequest(String loginUrl, RequestCallback listener) {
        super(null, listener);

        // authMode 8001 with a form-encoded body and method 1, and the url used exactly as given.
        this.authMode = 8001;
        this.url = loginUrl;
        this.bodyType = BodyType.xWwwFormUrlencoded;
        this.method = 1;

        // Each lookup defaults to null when its preference key is missing, and that null is what
        // gets put into the body.
        this.putString2("client_id", AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_LEGEND_CLIENT_KEY", null));
        this.putString2("client_secret", AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_LEGEND_SECRET_KEY", null));


    }

    /** Adds a form field of the login body (sent x-www-form-urlencoded). */
    public final void addBodyParam(String key, String value) {
        this.putString2(key, value);
    }

    /** Same as addBodyParam: a form field of the login body. */
    public final void addParameter(String key, String value) {
        this.putString2(key, value);
    }

    @Override
    public final void addDefaultParams() {

        this.putString2("scope", "api.public");
        this.putString2("Grant_Type", "password");

    }

    @Override
    public final void handleErrorResponse(ApiError error) {

        // Reads the error body as JSON and maps an "error" of "invalid_grant" to code 1007. A
        // missing or non-JSON body is ignored and the code is left as it was.
        try{
            JSONObject errorObj = new JSONObject(error.getResponseBody());
            String value = errorObj.getString("error");
            if(value != null && value.equals("invalid_grant")) {
                error.setCode(1007);
            }
        }catch (JSONException e){

        }catch (NullPointerException e){

        }

        // Code 1007, or HTTP status 401 or 403, counts as bad credentials: this provider's token
        // and stored user are cleared before the failure is reported as 1013.
        if(error.getCode() == 1007 ||
                (error.getHttpStatusCode() != null && (error.getHttpStatusCode() == 401 || error.getHttpStatusCode() == 403))
                ){
            AppUtils.setProviderToken(this.providerId, null);
            UserRepository.removeUserByProvider(this.providerId);

            error.setCode(1013);
            this.getError().setError(App.instance.getString(R.string.legend_login_invalid_credentials_title));
            this.getError().setDescription(App.instance.getString(R.string.legend_login_invalid_credentials_message));

        }

        if(this.listener != null){
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);

        boolean userTokenFailed = false;

        try {
            String accessToken = response.getString("access_token");
            // A null providerId becomes an empty string, which is then used both for the
            // stored-user lookup and as the new user's id.
            String userId = providerId != null ?providerId : "";

            ClubModel club = AppConfig.getInstance().getCurrentClub();
            String accountId = null;
            if(club != null && club.getAccountId() !=null){
                accountId = club.getAccountId();
            }


            AppUserModel oldUser = UserRepository.getUserByProviderId(userId);

            // Credentials on this request win over stored ones; the stored user supplies them only
            // when they are unset here.
            String password = this.password;
            if (password == null) {
                if (oldUser != null) {
                    password = oldUser.getPassword();
                }
            }

            String userName = this.userName;
            if(userName == null) {
                if (oldUser != null) {
                    userName = oldUser.getUserName();
                }
            }

            user = new AppUserModel(userId)
                    .withToken(accessToken ==null?null: accessToken)
                    .withAccountId(accountId == null?null:accountId)
                    .withProviderType("legend")
                    .withPassword(password)
            ;


            // If decoding the token payload fails, the error is printed and ignored. The user then
            // has only token, account, provider type and password, and if memberId stays null the
            // login fails with 1004 below.
            try {
                String jsonBodyString = AppUtils.decodeTokenPayload(accessToken);
                JSONObject loginJsonTokenObject = new JSONObject(jsonBodyString);

                user = UserRepository.readFromLegendApiModel(
                        user,
                        loginJsonTokenObject
                );
            } catch (Exception ex){
                ex.printStackTrace();
            }

            user = user.withUserName(userName);


        } catch (JSONException | NullPointerException e){
            // A missing "access_token" ends up here, and user keeps the value it had before this
            // response.
            e.printStackTrace();
            userTokenFailed = true;
        }

        // Success needs a member id. Otherwise code 1004 goes through handleErrorResponse, which
        // turns it into 1013 on an HTTP 401 or 403 status.
        if(user != null && user.getMemberId() != null) {
            listener.onRequestSucceeded(this, user);
        } else {

            this.getError().setCode(1004);
            this.handleErrorResponse(this.getError());
        }

    }
}
