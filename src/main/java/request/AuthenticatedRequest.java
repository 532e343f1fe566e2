/*
 * Adds token handling to BaseRequest. execute attaches the anonymous token from AppConfig as a
 * bearer token while it is still valid; otherwise retry starts an AnonymousAuthRequest, at most
 * twice, before the request fails. An auth failure from the network layer (code 1007) also goes to
 * retry instead of the caller. Subclasses supply the response handlers.
 */
package request;

import app.map.binder.ReedSolomonDecoder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnonymousAuthRequest;
import com.albelix.utils.AppUtils;
import com.albelix.utils.PushRegistrationRequest;

import app.config.AppConfig;

import app.support.AppHelper;

import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public abstract class AuthenticatedRequest extends BaseRequest {
    /**
     * Counts the token fetches started by retry; nothing here resets it.
     */
    public int retryCount;
    public boolean requiresAuth = true;

    public AuthenticatedRequest(RequestCallback requestCallback) {
        super(null, requestCallback);
        this.retryCount = 0;
    }

    @Override
    public void handleIoException(IOException exception, Response response) {
        super.handleIoException(exception, response);
        // 1007 comes from a 401 or 403 in BaseRequest.handleIoException; any other failure goes
        // straight to handleErrorResponse.
        if(this.requiresAuth && this.getError().getCode() == 1007) {
            this.retry();
            return;
        }

        this.handleErrorResponse(this.getError());
    }

    @Override
    public final void execute() {
        String accessToken = null;
        // AnonymousAuthRequest skips the lookup. With requiresAuth true it then ends in the 1007
        // failure below, so it is sent only when requiresAuth is false.
        if(!(this instanceof AnonymousAuthRequest) && this.requiresAuth) {
            if(AppConfig.getInstance().getAnonymousToken() != null) {
                try {
                    String payload = AppUtils.decodePayload(
                            AppConfig.getInstance().getAnonymousToken());

                    JSONObject tokenJson = new JSONObject(payload);
                    // exp is in seconds since the epoch. With the time at 1000, exp 1061 passes
                    // (1001 > 1000) and exp 1060 does not.
                    long exp = tokenJson.getLong("exp");
                    long secondsSinceEpoch =
                            System.currentTimeMillis() / 1000;

                    /*
                        The token is used only while its expiry lies more than
                        60 seconds after the current time.
                     */
                    if(exp - 60 > secondsSinceEpoch) {
                        accessToken =
                                AppConfig.getInstance().getAnonymousToken();
                    }
                } catch (Exception e) {
                    // A payload that fails to parse leaves accessToken null, which leads to retry
                    // below.
                    e.printStackTrace();
                }
            }

            // Push registration fails at once with 1007 instead of fetching a token.
            if(accessToken == null && this instanceof PushRegistrationRequest) {
                this.getError().setCode(1007);
                this.handleErrorResponse(this.getError());
                return;
            }

            if(accessToken == null) {
                this.retry();
                return;
            }
        }

        if(accessToken != null && this.requiresAuth) {
            this.addHeader("Authorization", "Bearer " + accessToken);
        }
        else {
            // Reached when no token was attached: a request with requiresAuth false goes out
            // without an Authorization header.
            if(accessToken != null || !this.requiresAuth) {
                super.execute();
                return;
            }
            else {
                this.getError().setCode(1007);
                this.handleErrorResponse(this.getError());
                return;
            }
        }

        super.execute();
    }

    public void addDefaultParams() {
        // bodyKey "data" makes BaseRequest send POST and PATCH bodies as {"data": params}.
        this.bodyKey = "data";
        this.putInt2(AppConfig.getInstance().getDefaultClubId(), "");
        this.putString2("locale", Locale.getDefault().toString());
        String selectedLanguage = AppConfig.getInstance().getSelectedLanguage();
        if(selectedLanguage != null) {
            this.addHeader("language", selectedLanguage);
        }
        // The AppHelper object is not kept; deviceId is read from the class on the next line.
        new AppHelper(App.instance);
        this.putString2("uid", AppHelper.deviceId.toString());
        this.putString2("app", AppConfig.getAppId());
        this.putString2("appId", AppConfig.getAppId());
        this.putString2("appid", AppConfig.getAppId());
        // Falls back to "temp" when no installation id is stored.
        this.putString2("appInstallationId", AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_INSTALLATION_ID", "temp"));
        this.putString2("appver", App.instance.getVersionCode());
    }

    public final void retry() {
        int retryCount = this.retryCount;
        // retryCount 0 and 1 each start a fetch; at 2 the request fails with 1012, so there are at
        // most two fetches per request.
        if(retryCount > 1) {
            this.getError().setCode(1012);
            this.getError().setError(App.instance.getResources()
                    .getString(R.string.default_error_title_unknown));
            this.getError().setDescription(App.instance.getResources()
                    .getString(R.string.default_error_description_unknown));
            this.getError().setTokenRetryExceededDescription();
            this.handleErrorResponse(this.getError());
            return;
        }

        this.retryCount = retryCount + 1;
        // The new AnonymousAuthRequest gets a ReedSolomonDecoder built from this request as its
        // callback.
        new AnonymousAuthRequest(new ReedSolomonDecoder(this,10)).execute();
    }
}
