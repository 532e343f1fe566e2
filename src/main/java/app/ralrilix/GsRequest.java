/*
 * Base class for requests that pick their credentials in execute() before they are sent. When the
 * ACCEPT_JWT_TOKEN preference is on, a stored access token that is still valid for more than a
 * minute becomes a bearer header. A missing or stale token first starts a refresh and returns
 * without sending. Otherwise, non-anonymous requests send the stored token or the stored username
 * and password. handleSuccessResponse turns an ERROR_RESPONSE document into fields on the shared
 * ApiError, which subclasses check before they read their own data.
 */
package app.ralrilix;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;
import com.albelix.utils.EventSourceType;

import app.grid.ErrorCallback;
import app.clerk.ClerkTokenFetcher;
import app.config.AppConfig;
import okhttp3.Response;
import repository.UserRepository;
import app.user.AppUserModel;
import request.BaseRequest;
import request.RequestCallback;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class GsRequest extends BaseRequest {


    /**
     * Key for the stored user whose credentials and tokens this request uses; when it is null,
     * execute() skips the token handling.
     */
    public String providerId = null;
    /**
     * AUTH_TYPE_ANONYMOUS sends no user credentials; the other modes add them, and
     * AUTH_TYPE_NATURAL_IDENTITY also requires a stored user unless keepSession is set.
     */
    public int authMode = AUTH_TYPE_ANONYMOUS;
    public final String privateTokenAuthType = "GSPrivateToken";
    public final String passwordAuthType = "GSUserPassword";
    public boolean keepSession = false;
    /**
     * Used for analytics; execute() replaces it with privateTokenAuthType or passwordAuthType when
     * it adds credentials.
     */
    public String authType = "GSAnonymous";
    /**
     * Counts the token refreshes this instance has started; when a third one would be needed,
     * execute() fails with code 1012 instead.
     */
    public int refreshAttempts = 0;
    public String apiVersion;
    public static final int AUTH_TYPE_ANONYMOUS = 0;
    public static final int AUTH_TYPE_NATURAL_IDENTITY = 1;
    public static final int AUTH_TYPE_EXTERNAL_IDENTITY = 2;

    /**
     * Seconds since the epoch, as the multiplication by 1000 in buildEventFor shows;
     * GsTokenRequest sets it from timeValidUntil.
     */
    public Long tokenExpiry;

    public GsRequest(RequestCallback callback) {
        super(null, callback);
    }

    @Override
    public void handleSuccessResponse(final JSONObject jsonResponse) {

        try{
            // A missing field, including apiVer or responseDocType, throws and is swallowed, which
            // leaves the error untouched for the subclass to handle.
            apiVersion = jsonResponse.getString("apiVer");
            String responseDocType = jsonResponse.getString("responseDocType");
            if(responseDocType.equals("ERROR_RESPONSE")){
                String errorCode = jsonResponse.getString("errorCode");
                this.getError().setServerSideErrorCode(errorCode);
                // An INVALID_LOGIN reply logs the user out locally: it records a forced-logout
                // analytics event, clears the provider's access token and removes the stored user,
                // and the code becomes 1007.
                if(errorCode.equals("INVALID_LOGIN")){
                    //Auth is bad for some reason, logout
                    AnalyticsEventRecorder recorder = newEventData();
                    recorder.putHeadParam(AnalyticsEvent.FORCED_LOGOUT_INITIATED.getValue(),   "eventType");
                    recorder.putHeadParam(this.getClass().getSimpleName(), "sourceId");
                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                    getError().setCode(1007);
                    AppUtils.updateAccessToken(this.providerId, null);
                    UserRepository.removeUserByProvider(this.providerId);
                }else{
                     getError().setCode(1004);
                }
                // Status 200 is recorded because the error arrived inside a response body that was
                // parsed as a success.
                getError().setHttpStatusCode(200);
                getError().setResponseBody(jsonResponse.toString());
                getError().setError(jsonResponse.optString("errorTitle"));
                getError().setDescription(jsonResponse.optString("errorDescription"));
            }
        } catch (JSONException | NullPointerException e){

        }
    }

    @Override
    public final void handleIoException(IOException e, Response httpResponse){
        super.handleIoException(e, httpResponse);
        handleErrorResponse(getError());
    }

    @Override
    public final void execute() {

        String accessToken = null;

        // Token requests skip this block, so fetching a token never requires a token first.
        if(!(this instanceof GsTokenRequest) && providerId != null){
            AppUserModel user = UserRepository.getUserByProviderId(providerId);
            if(user != null) {
                if(user.getAccessToken() != null){
                    // A malformed token or a missing exp claim is caught below and leaves
                    // accessToken null, which leads to a refresh.
                    try{
                        String payload = AppUtils.decodeJwtPayload(user.getAccessToken());
                        JSONObject obj = new JSONObject(payload);
                        // exp is in seconds, and subtracting 60 treats a token that expires within
                        // a minute as expired: exp 1000 and now 950 give 940 > 950, which is
                        // false, so a refresh follows.
                        Long expiry = obj.getLong("exp") - 60;
                        Long now = (new Date()).getTime() / 1000;
                        if(expiry > now) {
                            accessToken = user.getAccessToken();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Only when ACCEPT_JWT_TOKEN is on does a missing token hold the request back;
                // with it off, execution falls through to the credential headers.
                if (ThemePrefs.getGsInstance().getPrefs().getBoolean("ACCEPT_JWT_TOKEN",false) && accessToken == null) {
                    if (refreshAttempts > 1) {
                        this.getError().setCode(1012);
                        this.getError().setError(App.instance.getResources().getString(R.string.default_error_title_unknown));
                        this.getError().setDescription(App.instance.getResources().getString(R.string.default_error_description_unknown));
                        getError().setTokenRetryExceededDescription();
                        handleErrorResponse(getError());
                        return;
                    } else {
                        refreshAttempts++;
                        if (Boolean.TRUE.equals(AppConfig.getInstance().isClerkEnabled())) {
                            if (providerId != null && !providerId.isEmpty()) {
                                // When the fetcher calls back, execute() runs again from the top
                                // and re-reads the stored token; refreshAttempts carries over
                                // because the instance is the same.
                                ClerkTokenFetcher.fetch(providerId, "GS Token Refresh", result -> {
                                    execute();
                                    return;
                                });
                            } else {
                                // Without a provider id no refresh can start, so the current error
                                // goes straight to the listener.
                                listener.onRequestFailed(this, this.getError());
                            }
                        } else {
                            // Starts a GsTokenRequest for the same provider and returns without
                            // sending this request; any follow-up is left to the ErrorCallback
                            // passed in.
                            GsRequest tokenRequest = new GsTokenRequest(new ErrorCallback(this, 24));
                            tokenRequest.providerId = providerId;
                            tokenRequest.execute();
                        }
                        return;
                    }
                }
            }
        }

        // Runs after the refresh logic and stops a natural-identity request once its user is gone,
        // for example after an INVALID_LOGIN reply, unless keepSession is set.
        if ((authMode == AUTH_TYPE_NATURAL_IDENTITY) && (UserRepository.getUserByProviderId(providerId) == null) && !keepSession) {
            this.getError().setCode(1007);
            this.handleErrorResponse(this.getError());
            return;
        }

        if(ThemePrefs.getGsInstance().getPrefs().getBoolean("ACCEPT_JWT_TOKEN",false) && accessToken != null){
            // A valid token takes precedence over username and password even when authMode is
            // anonymous.
            this.addHeader("Authorisation", "Bearer " + accessToken);
            authType = privateTokenAuthType;
        } else if (authMode != AUTH_TYPE_ANONYMOUS) {

            AppUserModel user = UserRepository.getUserByProviderId(providerId);
            if(user != null){
                if (AppConfig.getInstance().isClerkEnabled()) {
                    addHeader("token", user.getToken());
                } else {
                    addHeader("user", user.getUserName());
                    addHeader("pw", user.getPassword());
                }
            }
            authType = passwordAuthType;
        }

        super.execute();
    }

    @Override
    public void addDefaultParams() {

        // Every request carries the API key from shared preferences and the default locale, for
        // example en_GB.
        addHeader("AuthenticationKey",
                AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_GS_API_KEY", null));
        putString("locale", Locale.getDefault().toString());

    }


    /**
     * Starts an analytics record tagged with the natural source type; when a user is stored for
     * providerId, it also adds that user's member id under two keys.
     */
    public final AnalyticsEventRecorder newEventData(){
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putHeadParam(new Integer(EventSourceType.NATURAL.getValue()), "sourceTypeId");
        AppUserModel user = UserRepository.getUserByProviderId(providerId);
        if(user != null) {
            recorder.putHeadParam(user.getMemberId(), "externalIdentityId");
            recorder.putHeadParam(user.getMemberId(), "memberId");
        }
        return recorder;
    }

    public final AnalyticsEventRecorder buildEventFor(GsRequest request){
        AnalyticsEventRecorder recorder = newEventData();
        if(request != null){
            recorder.putResponseParam(request.url, "url");
            recorder.putResponseParam(request.deadline, "duration");
            recorder.putHeadParam(request.authType, "authType");
            if(request.tokenExpiry != null){
                recorder.putHeadParam(DateHelper.formatUtcDate(new Date(request.tokenExpiry * 1000)), "tokenExpiry");
            }
            // When method is 1, params are logged as the body; for any other method they are
            // logged as params, and the unused key is set to null.
            if (request.method == 1) {
                recorder.putResponseParam(request.params, "body");
                recorder.putResponseParam(null, "params");

            } else{
                recorder.putResponseParam(null, "body");
                recorder.putResponseParam(request.params, "params");
            }
            recorder.putResponseParam(request.apiVersion, "apiVer");
        }


        return recorder;
    }

}
