/*
 * Builds and handles one account API call whose behaviour is fixed by the integer requestType
 * chosen at construction: 0 fetches a profile, 1 validates a login token, 2 logs in, 3 fetches
 * stream info, 4 confirms account deletion, and any other value syncs a user. Each constructor
 * sets requestType, the HTTP method and, for some types, an errorCode. The ApiRequest overrides
 * getPath, addHeaders and the two response handlers each switch on that same requestType. Success
 * handlers parse the JSON, update AppConfig or UserRepository state and pass a result to the
 * callback. A parse failure is reported instead as code 1004 through handleErrorResponse. Static
 * helpers cache profile details and clear login state on logout.
 */
package accounts;

import android.os.Build;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.UtilityHelper;
import com.albelix.videoPlayer.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.auth2.Callback;
import app.grid.ErrorCallback;
import app.config.AppConfig;
import app.data.MultiTypeHolder;
import repository.UserRepository;
import request.ApiError;
import app.user.AppUserModel;

public final class AccountRequest extends ApiRequest {

    /**
     * Meaning depends on requestType: a member id for 0, a login token for 1, a stream id that may
     * be empty for 3, a user id for 4, and the sync target for other types. For type 2 it is
     * written into the login response as the password field. The callback-only constructor does
     * not set it.
     */
    public String identifier;
    /**
     * Selects the path, headers, error texts and response handling; being final, a request's type
     * cannot change after construction.
     */
    public final int requestType;

    /**
     * Sends the token as a header on a type-0 request for the active user's member id, and does
     * nothing when no user is set. Type 0 falls to the three-argument constructor's default
     * branch, so this is a GET to profile/<memberId>/v2 with error code MFA1010.
     */
    public static void registerOEMToken(String token)
    {
        AppUserModel activeUser = AppConfig.getInstance().getMfUser();
        if(activeUser == null)
            return;
        ApiRequest registerToken = new AccountRequest(activeUser.getMemberId(),0,new UtilityHelper(15));
        registerToken.addHeader("token",token);
        registerToken.execute();
    }

    /**
     * Creates a type-2 login POST; it sets no identifier and no errorCode here.
     */
    public AccountRequest(ApiCallback callback)
    {
        super(callback);
        requestType = 2;
        method = "POST";
    }

    /**
     * Used for type 3, type 5 and any other value. Type 3 is a GET with no errorCode set here, and
     * 5 is a POST with MFA1008. Everything else, including 0, is a GET with MFA1010. Type 5 has no
     * case of its own in the other methods, so it uses the default path user/sync/<identifier>.
     */
    public AccountRequest(String identifier,int requestType,ApiCallback callback)
    {
        super(callback);
        this.requestType = requestType;
        switch (requestType) {
            case 3: {
                this.identifier = identifier;
                method = "GET";
                break;
            }
            case 5: {
                this.identifier = identifier;
                method = "POST";
                errorCode = "MFA1008";
                break;
            }
            default: {
                this.identifier = identifier;
                method = "GET";
                errorCode = "MFA1010";
                break;
            }
        }
    }
    /**
     * Creates a type-1 token validation POST; the token is kept in identifier so addHeaders can
     * send it as the token header.
     */
    public AccountRequest(String token, ApiCallback callback)
    {
        super(callback);
        requestType = 1;
        this.identifier = token;
        this.method = "POST";
        this.errorCode = "MFA1015";
    }
    /**
     * Creates a type-4 deletion confirmation POST; providerId is not declared in this class and is
     * sent as a parameter by addHeaders.
     */
    public AccountRequest(String userid,String provider, ApiCallback callback)
    {
        super(callback);
        requestType = 4;
        this.method = "POST";
        this.identifier = userid;
        this.providerId = provider;
    }
    private void releaseResources() {
    }
    private void cancelPending() {
    }

    @Override
    public final String getPath() {
        switch (requestType) {
            case 0: {
                return "profile/" + identifier + "/v2";
            }
            case 1: {
                return "user/validate/login";
            }
            case 2: {
                return "cockpit/login";
            }
            case 3: {
                // identifier must be non-null for type 3, since length() is called on it; an empty
                // id selects the general streams/info path.
                if (identifier.length() > 0)
                    return "streams/" + identifier + "/info";
                return "streams/info";
            }
            case 4: {
                return "user/account-delete-confirmation";
            }
            default: {
                return "user/sync/" + identifier;
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        switch (requestType) {
            case 0: {
                if (callback != null) {
                    if (!error.hasError()) {
                        error.setError(getErrorTitleFor(error.getCode()));
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(getErrorMessageFor(error.getCode()));
                    }
                    callback.onError(this, error);
                }
                break;
            }
            case 1: {
                if (callback != null) {
                    if (!error.hasError()) {
                        error.setError(getErrorTitleFor(error.getCode()));
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(getErrorMessageFor(error.getCode()));
                    }
                    callback.onError(this, error);
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    // For type 2 the title and description are read from and written to
                    // errorResponse(), and code 1007 on the argument forces both to be replaced
                    // even when already present.
                    if (!errorResponse().hasError() || error.getCode() == 1007) {
                        errorResponse().setError(getErrorTitleFor(errorResponse().getCode()));
                    }
                    if (!errorResponse().hasDescription() || error.getCode() == 1007) {
                        errorResponse().setDescription(getErrorMessageFor(errorResponse().getCode()));
                    }
                    callback.onError(this, error);
                }
                break;
            }
            case 3: {
                if (callback != null) {
                    // Stream errors are forwarded unchanged, with no text lookup.
                    callback.onError(this, error);
                }
                break;
            }
            case 4: {
                if (callback != null) {
                    if (!error.hasError()) {
                        error.setError(getErrorTitleFor(error.getCode()));
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(getErrorMessageFor(error.getCode()));
                    }
                    // For type 4 the generic unknown-error strings are a last fallback when either
                    // field is still null after the lookups.
                    if (error.getError() == null) {
                        error.setError(App.getAppContext().getString(R.string.default_unknown_error_title));
                    }
                    if (error.getDescription() == null) {
                        error.setDescription(App.getAppContext().getString(R.string.default_unknown_error_message));
                    }
                    callback.onError(this, error);
                }
                break;
            }
            default: {
                if (callback != null) {
                    if (!error.hasError()) {
                        error.setError(error.getError());
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(error.getDescription());
                    }
                    if (error.getCode() != 1002 || error.getCode() != 1003) {
                        error.setDescription(getErrorMessageFor(error.getCode()));
                    }
                    callback.onError(this, error);
                }
            }
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject util) {
        switch (requestType) {
            case 0: {
                super.handleSuccessResponse(util);
                UserProfile profile = null;
                boolean success;
                try {
                    // Any exception from parsing the profile, storing the login status or caching
                    // lands in the catch below and becomes code 1004.
                    profile = new UserProfile(util);
                    AppConfig.getInstance().setLoggedInStatus(AppConfig.getCurrentAccountId(), profile.guestUser);
                    // Profile details are cached only when at least one account summary was
                    // parsed.
                    if (!profile.accounts.isEmpty()) {
                        cacheUserInfo(profile);
                    }
                    success = true;
                } catch (Throwable t) {
                    success = false;
                }
                if (success)
                    callback.onSuccess(this, profile);
                else if (callback != null) {
                    errorResponse().setCode(1004);
                    handleErrorResponse(errorResponse());
                }
                break;
            }
            case 4: {
                super.handleSuccessResponse(util);
                callback.onSuccess(this, this);
                break;
            }
            case 1: {
                super.handleSuccessResponse(util);
                boolean success = false;
                AppUserModel user = null;
                try {
                    String id = util.getString("id");
                    String accountId = AppConfig.getCurrentAccountId();
                    // Example: a current account id "42" gives the user key "mf-42" with accountId
                    // "42". A null or empty account id gives an empty key and a null accountId.
                    String prefixedAccountId = "";
                    if (accountId != null && accountId.length() > 0) {
                        prefixedAccountId = "mf-" + accountId;
                    } else
                        accountId = null;

                    // Only JSONException and NullPointerException are caught here; on either,
                    // success stays false and code 1004 is reported.
                    user = new AppUserModel(prefixedAccountId, id).withAccountId(accountId).withProviderType("mf");
                    UserRepository.save(user);
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
                if (success)
                    callback.onSuccess(this, user);
                else if (callback != null) {
                    errorResponse().setCode(1004);
                    handleErrorResponse(errorResponse());
                }
                break;
            }
            case 2: {
                super.handleSuccessResponse(util);
                try {
                    // A missing id makes getString throw, which is reported as code 1004. With an
                    // id present, identifier is stored under password before
                    // Trainer.updateLocalStore receives the JSON.
                    if (util.getString("id") != null) {
                        util.put("password", identifier);
                    }
                    Trainer.updateLocalStore(util);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorResponse().setCode(1004);
                    handleErrorResponse(errorResponse());
                    return;
                } catch (NullPointerException n) {
                    n.printStackTrace();
                    errorResponse().setCode(1004);
                    handleErrorResponse(errorResponse());
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(this, this);
                }
                break;
            }
            case 3: {
                super.handleSuccessResponse(util);
                // A stream without an id counts as a failure with code 1004 rather than a result
                // for the callback.
                Stream stream = new Stream(util);
                if (stream.getId() == null) {
                    errorResponse().setCode(1004);
                    handleErrorResponse(errorResponse());
                } else if (callback != null) {
                    callback.onSuccess(this, stream);
                }
                break;
            }
            default: {
                // This branch skips super.handleSuccessResponse and passes the request itself as
                // the result.
                if (callback != null) {
                    callback.onSuccess(this, this);
                } else {
                    errorResponse().setCode(1004);
                    handleErrorResponse(errorResponse());
                }
            }
        }
    }

    /**
     * Picks a localized title by requestType, then by error code. Types 0 and 1 ignore the code.
     * Type 2 and the default branch, which covers types 3, 4, 5 and others, have their own titles
     * for 1007 and 1002.
     */
    public String getErrorTitleFor(int errorCode) {
        switch (requestType) {
            case 1: {
                return App.getAppContext().getString(R.string.sl_login_failed_error_title);
            }
            case 2: {
                switch (errorCode)
                {
                    case 1007:
                        return App.instance.getString(R.string.bl_login_invalid_credentials_title);
                    case 1002:
                        return App.instance.getString(R.string.default_no_networks_error_title);
                }
                return App.instance.getString(R.string.bl_api_unknown_error_title);
            }
            case 0: {
                return App.instance.getString(R.string.default_unknown_error_title);
            }
            default: {
                switch (errorCode) {
                    case 1007: {
                        return App.getAppContext().getString(R.string.bl_unauthorised_request_title);
                    }
                    case 1002: {
                        return App.getAppContext().getString(R.string.default_error_title_no_networks);
                    }
                }
                return App.getAppContext().getString(R.string.default_error_title_unknown);
            }
        }
    }

    /**
     * Type 4 has its own branch here, unlike in getErrorTitleFor. Example: type 2 with code 1002
     * returns the no-network message, and with any code other than 1002 or 1007 the unknown-API
     * message. Types 3, 5 and others get the profile error message whatever the code.
     */
    public String getErrorMessageFor(int errorCode) {
        switch (requestType) {
            case 1: {
                return App.getAppContext().getString(R.string.sl_login_failed_error_message);
            }
            case 2: {
                switch (errorCode) {
                    case 1002: {
                        return App.instance.getString(R.string.default_no_networks_error_message);
                    }
                    case 1007: {
                        return App.instance.getString(R.string.bl_login_invalid_credentials_message);
                    }
                    default: {
                        return App.instance.getString(R.string.bl_api_unknown_error_description);
                    }
                }
            }
            case 0: {
                return App.instance.getString(R.string.default_unknown_error_message);
            }
            case 4: {
                switch (errorCode) {
                    case 1002: {
                        return App.getAppContext().getString(R.string.default_error_description_no_networks);
                    }
                    case 1007: {
                        return App.getAppContext().getString(R.string.bl_unauthorised_request_description);
                    }
                    default:
                        return App.getAppContext().getString(R.string.default_error_description_unknown);

                }
            }
            default: {
                return App.instance.getString(R.string.mf_profile_error_message);
            }
        }
    }

    @Override
    public final void addHeaders() {
        switch (requestType) {
            case 1:{
                String accountID = AppConfig.getCurrentAccountId();
                // accountId is sent only when non-empty, while the token header is always added
                // for type 1.
                if(accountID != null && accountID.length()>0)
                    addParam("accountId",accountID);
                addHeader("token",identifier);
                try {
                    // The installation list holds one entry for this device: its push endpoint,
                    // device model and installation id. A JSONException leaves the
                    // appInstallations parameter out.
                    JSONArray appInstallationArray = new JSONArray();
                    JSONObject appInstallationObject = new JSONObject();
                    appInstallationObject.put("activePushARN", AppConfig.getInstance().getEndpointArn());
                    appInstallationObject.put("deviceName", Build.MODEL);
                    appInstallationObject.put("appInstallationId", AppConfig.getInstallationId());
                    appInstallationArray.put(appInstallationObject);
                    addParam("appInstallations",appInstallationArray);
                }catch (JSONException e)
                {
                    e.getMessage();
                }
                break;
            }
            case 0: {
                // Provider headers are added only when an external user exists for the current
                // account.
                AppUserModel user = UserRepository.getFirstExternalUserForCurrentAccount();
                if (user != null) {
                    String providerName = UserRepository.getProviderName(user);
                    addHeader("providertype", providerName);
                    addHeader("providerid", user.getProviderId());
                }
                break;
            }
            // Has no break, so it falls into the shared case 2/3 block, which only breaks.
            case 4:{
                addHeader("userid",identifier);
                addParam("providerId",providerId);
            }
            case 2:
            case 3: {
                break;
            }
            default: {
                // Type 5 and other types send a JSON content type and the provider type, but no
                // provider id.
                addHeader("Content-Type", "application/json");
                AppUserModel user = UserRepository.getFirstExternalUserForCurrentAccount();
                if (user != null) {
                    String providerName = UserRepository.getProviderName(user);
                    addHeader("providertype", providerName);
                }
                break;
            }
        }
    }
    /**
     * Builds a JSON of email, externalId, userName and initials from the first account summary and
     * the display holder, using empty strings for nulls. It stores this for the current account
     * and then calls setLastUserSyncDuration. Nothing is stored when there is no current account
     * id, and a JSONException only prints its trace.
     */
    public static void cacheUserInfo(UserProfile profile)
    {
        try {
            MultiTypeHolder user = profile.displayInfo;
            JSONObject jsonObject = new JSONObject();
            // With no accounts only an empty externalId is written, so the email key is absent.
            if (profile.accounts==null || profile.accounts.isEmpty())
                jsonObject.put("externalId","");
            else {
                jsonObject.put("email", profile.accounts.get(0).primary != null?profile.accounts.get(0).primary:"");
                jsonObject.put("externalId", profile.accounts.get(0).secondary != null?profile.accounts.get(0).secondary:"");
            }
            if(user!=null) {
                // The holder's secondary value becomes userName and its tertiary value becomes
                // initials.
                jsonObject.put("userName", user.secondary != null ? user.secondary : "");
                jsonObject.put("initials", user.tertiary != null ? user.tertiary : "");
            }
            String accountId = AppConfig.getCurrentAccountId();

            if(accountId!=null) {
                AppConfig.getInstance().setWebUserInfo(accountId, jsonObject.toString());
                AppConfig.getInstance().setLastUserSyncDuration();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears credentials held by ErrorCallback and Callback and drops the active user. It then
     * sets the installation-update flag before calling updateAppInstallationIfNeeded and restarts
     * the conversation subscription thread. Finally it marks the current account as logged out
     * when one exists and clears the last sync record.
     */
    public static void logout()
    {
        ErrorCallback.getInstance().clearCredentials();
        Callback.clearCredentials();
        AppConfig.getInstance().setMfUser(null);
        AppConfig.setNeedToUpdateInstallation(true);
        AppInstallationManager.updateAppInstallationIfNeeded();
        ConversationManager.getInstance().startSubscriptionThread();
        if (AppConfig.getCurrentAccountId()!=null) AppConfig.getInstance().setLoggedInStatus(AppConfig.getCurrentAccountId(),false);
        AppConfig.getInstance().clearLastUserSyncDuration();
    }
}
