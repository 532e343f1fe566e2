/*
 * Builds and handles HTTP requests for a set of app backend calls: club info and lists, app and
 * module configuration, info pages, news, locations, login and identity settings, deep links,
 * push-subscription state, identity sync and event logging. The integer requestType is fixed by
 * whichever constructor runs, and each overridden hook (putString2, handleSuccessResponse,
 * handleErrorResponse, handleIoException, addDefaultParams) switches on it to pick that call's
 * behaviour. Constructors set url, method, extraInfo and body parameters up front. The base class
 * drives the request and then calls one of the handlers, which parse the JSON into domain objects
 * for the RequestCallback or fill the shared ApiError from getError(). Some branches also write
 * flags through AppConfig's SharedPreferences editor.
 */
package app.clubs;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.SlotCount;
import com.albelix.info.Info;
import com.albelix.locationFinder.Location;
import com.albelix.module.LoginSettings;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.news.News;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.ApiResultType;

import app.config.AppConfig;
import app.config.ClubService;
import app.settings.AccountDeletionSettings;
import app.settings.IdentityProviderInfo;
import app.support.AppHelper;

import club.ClubModel;
import okhttp3.Response;

import app.favourites.ResponseState;

import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;

import unnamed.ComposeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceRequest extends AuthenticatedRequest {

    /**
     * Selects the endpoint at construction and the branch taken in every overridden hook; it is
     * final, so one instance serves exactly one kind of call.
     */
    public final int requestType;

    /**
     * Records the type but sets no url or parameters; the char argument is not read and only
     * separates this overload from the byte one below.
     */
    public ServiceRequest(RequestCallback l, int id, char empty) {
        super(l);
        this.requestType = id;
    }

    /**
     * Picks the endpoint by type: 8 for deep-link info, 15 for identity creation with the default
     * club id, 14 for the settings config, 18 for the login log on the server URL with method 1,
     * and any other value for the app config, tagged with extraInfo.
     */
    public ServiceRequest(RequestCallback l, int ck, byte empty) {
        super(l);
        this.requestType = ck;

        switch (requestType) {
            case 8 -> {
                this.url = Preferences.getApiBaseUrl(App.instance);
                url = url.concat("/proxy/deepLink/info/");
            }

            case 15 -> {
                this.url = Preferences.getApiBaseUrl(App.instance);
				url = url.concat("/proxy/endUserIdentity/create");
				// putInt2 takes the value first and the key second, unlike putString2, which takes
				// the key first.
				putInt2(AppConfig.getInstance().getDefaultClubId(), "club");
            }
            case 14 -> {
                url = Preferences.getApiBaseUrl(App.instance);
                url = url.concat("/proxy/gsSettings/config");
            }
            case 18 -> {
                this.url = Preferences.getServerUrl(App.instance);
                url = v6_2.D(url ,"/AppLogin/log");
                this.method = 1;
                putInt2(AppConfig.getInstance().getDefaultClubId(), "club");
            }
            default -> {

                // Any value not matched above, such as 3, lands here and requests the app
                // configuration.
                url = Preferences.getApiBaseUrl(App.instance);
                url = url.concat("/proxy/mob/appConfig/");
                this.extraInfo = "MFA1001";
            }
        }
    }

    /**
     * Type 9 builds the module-config URL by appending moduleId directly; string concatenation
     * turns a null Long into the text "null" in the path.
     */
    public ServiceRequest(RequestCallback l, Long moduleId) {
        super(l);
        this.requestType = 9;

        List<String> moduleArray = new ArrayList<>();

        url = Preferences.getApiBaseUrl(App.instance);
        url = url + "/proxy/module/config/" + moduleId;
    }

    /**
     * Type 0 requests one club's details; its success branch parses a single ClubModel and stores
     * it in ClubService.
     */
    public ServiceRequest(RequestCallback l, int id) {
        super(l);
        this.requestType = 0;

        List<String> klubs = new ArrayList<>();

        extraInfo = "MFA1011";
        url = Preferences.getApiBaseUrl(App.instance);
        url = url + "/proxy/club/info/" + id;
    }

    /**
     * Builds a request with no listener, so results are not delivered to a callback; type 7 sends
     * the push-subscription state, and any other type posts to the app event log.
     */
    public ServiceRequest(int t) {
        super(null);
        this.requestType = t;


        switch (t) {
            case 7 -> {
                this.url = Preferences.getApiBaseUrl(App.instance);
                url = url.concat("/proxy/AppInstallation/addSubscription");
                this.method = 1;

                putString2("appid", AppConfig.getAppId());
                // The AppHelper instance is not kept; it is created just before the static
                // AppHelper.deviceId is read below.
                new AppHelper(App.instance);

                SharedPreferences preferences = AppConfig.getInstance().getPreferences();
                // Falls back to the literal "temp" when no installation id has been stored yet.
                putString2("appInstallationId", preferences.getString("SHARED_PREFERENCE_APP_INSTALLATION_ID", "temp"));
                putString2("uid", AppHelper.deviceId.toString());

                // The subscribed flag mirrors the stored notification-consent flag and is false
                // when that flag was never written.
                if (AppConfig.getInstance().getPreferences().getBoolean("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT", false)) {
                    putBoolean2("subscribed", true);
                } else {
                    putBoolean2("subscribed", false);
                }
            }
            default -> {
                this.url = Preferences.getApiBaseUrl(App.instance);
                url = url.concat("/proxy/logEvent/logAppEventV2");

            }
        }
    }

    /**
     * Type 16 logs a result type by its enum name; requestType is assigned before the putString2
     * calls, so the masking override below already applies to them.
     */
    public ServiceRequest(ApiResultType apiResult) {
        super(null);
        this.requestType = 16;
        this.url = Preferences.getApiBaseUrl(App.instance);
        url = url.concat("/proxy/events/gslog.php");
        putString2("evtType", apiResult.name());
        putString2("appid", AppConfig.getAppId());
    }

    /**
     * Type 17 appends a caller-supplied path to the server URL; its success branch expects a "url"
     * field in the reply.
     */
    public ServiceRequest(String path, RequestCallback listener) {
        super(listener);
        this.requestType = 17;
        this.url = Preferences.getServerUrl(App.instance);
        url = v6_2.D(url ,path);
    }

    /**
     * Type 12 puts msisdn in the account path; addDefaultParams adds appid and internal=true for
     * this type.
     */
    public ServiceRequest(RequestCallback l, String msisdn) {
        super(l);
        this.requestType = 12;
        url = Preferences.getApiBaseUrl(App.instance);
        url = ComposeUtils.concat(url, "/proxy/AccountPub/account/", msisdn);
    }

    @Override
    public void putString2(String key, String value) {

        switch (requestType) {
            case 16 -> {
                if (key.equals("rURL")) {
                    // mask the password parameter before it is logged
                    try {
                        Uri uri = Uri.parse(value);
                        // getQueryParameterNames returns each name once, and getQueryParameter
                        // gives only its first value, so a repeated parameter is kept with a
                        // single value in the rebuilt URL.
                        Set<String> parameterNames = uri.getQueryParameterNames();
                        Uri.Builder obscuredUri = uri.buildUpon().clearQuery();

                        for (String parameterName : parameterNames) {
                            if (parameterName.equals("pw")) {
                                obscuredUri.appendQueryParameter(parameterName, "XXXXXX");
                            } else {
                                obscuredUri.appendQueryParameter(parameterName, uri.getQueryParameter(parameterName));
                            }
                        }
                        // value is replaced only after the whole rebuild succeeds; if parsing
                        // throws, the original unmasked string is stored by the call below.
                        value = obscuredUri.build().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.putString2(key, value);
                } else {
                    super.putString2(key, value);
                }
            }
            default -> super.putString2(key, value);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {

        // Each branch either calls listener.onRequestSucceeded with a parsed object or reports
        // through getError(), handleErrorResponse or the no-data helpers; arrow cases never fall
        // through, so the break statements only end the block early.
        switch (requestType) {
            case 0 -> {
                ClubModel klub = null;
                try {
                    // If "data" is missing or malformed, klub stays null and the code below
                    // reports error 1004.
                    klub = ClubModel.fromJson(response.getJSONObject("data"));

                    // mark default as recently selected club
                    if (AppConfig.getInstance().getDefaultClubId() == klub.id) {
                        klub = klub.withLastSelected(System.currentTimeMillis() / 1000);
                    }

                    // The club is stored and the cached club cleared before the name check below,
                    // so a parsed club with no name is still saved even though the caller is told
                    // it failed.
                    ClubService.addClub(klub);
                    AppConfig.getInstance().cachedClub = null;
                } catch (JSONException ignored) {
                }

                if (listener != null && klub != null && klub.getName() != null) {
                    listener.onRequestSucceeded(this, klub);
                } else {
                    // Code 1004 marks a reply that could not be parsed; handleErrorResponse for
                    // type 0 fills in the default title and description only if they are not
                    // already set.
                    ApiError error = getError();
                    error.setCode(1004);
                    handleErrorResponse(error);
                }
                break;
            }

            case 1 -> {
                // A single bad element aborts the whole list with 1004; an empty "data" array
                // succeeds with an empty list.
                ArrayList<ClubModel> klubList = new ArrayList<>();
                try {
                    JSONArray array = response.getJSONArray("data");
                    for (int i = 0, iMax = array.length(); i < iMax; i++) {
                        ClubModel k = ClubModel.fromJson(array.getJSONObject(i));
                        klubList.add(k);
                    }

                    if (listener != null) {
                        listener.onRequestSucceeded(this, klubList);
                    }
                } catch (JSONException e) {
                    ApiError error = getError();
                    error.setCode(1004);
                    handleErrorResponse(error);
                }
                break;
            }
            case 2 -> {
                ArrayList<ClubModel> klubList = new ArrayList<>();
                try {
                    // Same parsing as type 1, but the array is read from "klubJSONDTOList" instead
                    // of "data".
                    JSONArray array = response.getJSONArray("klubJSONDTOList");
                    for (int i = 0, iMax = array.length(); i < iMax; i++) {
                        ClubModel k = ClubModel.fromJson(array.getJSONObject(i));
                        klubList.add(k);
                    }

                    if (listener != null) {
                        listener.onRequestSucceeded(this, klubList);
                    }
                } catch (JSONException e) {
                    ApiError error = getError();
                    error.setCode(1004);
                    handleErrorResponse(error);
                }
                break;
            }
            case 3 -> {
                try {
                    // Any exception while building AppConfig, not only JSON errors, is reported
                    // with the current getError() and no code set here.
                    listener.onRequestSucceeded(this, new AppConfig(response));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onRequestFailed(this, this.getError());
                }
                break;
            }
            case 4 -> {
                // The "config" block is optional: if it is missing, optJSONObject returns null,
                // the NullPointerException is caught, and both URLs stay null on every Info built
                // below.
                String infoBaseUrl = null, defaultCssUrl = null;
                try {
                    JSONObject object = response.optJSONObject("config");
                    infoBaseUrl = object.getString("baseUrl");
                    defaultCssUrl = object.getString("defaultCssUrl");
                } catch (JSONException | NullPointerException ignored) {
                }

                // Copies the two URLs into new locals before they are applied to each item below.
                String finalDefaultCssUrl = defaultCssUrl;
                String finalInfoBaseUrl = infoBaseUrl;
                try {
                    JSONArray jsonArr = response.getJSONArray("data");
                    int length = jsonArr.length();
                    if (length > 0) {
                        ArrayList<Info> infoList = new ArrayList<Info>();
                        try {
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject infoCategoryJSONObject = jsonArr.getJSONObject(i);
                                    JSONArray jsonArr2 = infoCategoryJSONObject.getJSONArray("items");
                                    int length2 = jsonArr2.length();
                                    //for infoCategory
                                    Info infoCategory = new Info(infoCategoryJSONObject, true);
                                    infoList.add(infoCategory);
                                    if (length2 > 0) {
                                        for (int j = 0; j < length2; j++) {
                                            JSONObject infoJSONObject = jsonArr2.getJSONObject(j);
                                            Info info = new Info(infoJSONObject, false);
                                            info.setDefaultCssUrl(finalDefaultCssUrl);
                                            info.setInfoBaseUrl(finalInfoBaseUrl);
                                            infoList.add(info);
                                        }
                                    }
                                } catch (Exception e1) {
                                }
                            }
                            if (listener != null)
                                listener.onRequestSucceeded(this, infoList);
                        } catch (Exception e1) {
                            showNoDataError();
                        }
                    } else {
                        // An empty "data" array and a missing "data" both end in the generic
                        // no-data error with code 1005.
                        showNoDataError();
                    }
                } catch (Exception e) {
                    showNoDataError();
                }
                break;
            }
            case 5 -> {
                String newsBaseUrl = null, defaultCssUrl = null;

                try {
                    // As for info pages, a missing "config" leaves both URLs null on every News
                    // item.
                    JSONObject obj = response.optJSONObject("config");
                    newsBaseUrl = obj.getString("baseUrl");
                    defaultCssUrl = obj.getString("defaultCssUrl");
                } catch (JSONException | NullPointerException ignored) {
                }
                ArrayList<News> newsList = new ArrayList<News>();
                try {
                    JSONArray jsonArr = response.getJSONArray("data");
                    if (jsonArr.length() > 0) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            try {
                                // getting JSONObject
                                JSONObject json = jsonArr.getJSONObject(i);
                                // Creating News and adding to newsList
                                News news = new News(json);
                                news.setDefaultCssUrl(defaultCssUrl);
                                news.setNewsBaseUrl(newsBaseUrl);
                                newsList.add(news);
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Success needs at least one parsed item, so an empty or missing array yields code
                // 1005 with the news-specific strings.
                if (newsList != null && newsList.size() != 0) {
                    // everything went ok
                    listener.onRequestSucceeded(this, newsList);
                } else {

                    this.getError().setCode(1005);
                    this.getError().setError(App.getAppContext().getResources().getString(R.string.No_News_found_));
                    this.getError().setDescription(App.getAppContext().getResources().getString(R.string.no_news_found_description));
                    if (listener != null) listener.onRequestFailed(this, this.getError());
                }
                break;
            }
            case 6 -> {

            }
            case 7 -> {
                try {
                    // The "data" value is read and discarded; a missing field does not stop the
                    // flag update below.
                    response.getString("data");

                } catch (JSONException ignored) {

                }
                // Clears the consent-dirty flag once the subscription succeeds;
                // handleErrorResponse sets the same flag to true when it fails, and commit writes
                // synchronously.
                AppConfig.getInstance().getEditor().putBoolean("SHARED_PREFERENCE_USER_CONSENT_DIRTY_KEY", false);
                AppConfig.getInstance().getEditor().commit();
            }
            case 8 -> {
                DeepLinkInfo deepLinkInfo = null;
                try {
                    deepLinkInfo = new DeepLinkInfo(response);
                    // A reply that parses but has no app URL counts as a failure.
                    if (deepLinkInfo.getAppUrl() == null) {
                        deepLinkInfo = null;
                    }
                } catch (Exception e) {
                    String error = e.getMessage();
                }
                if (deepLinkInfo != null) {
                    listener.onRequestSucceeded(this, deepLinkInfo);
                } else {
                    ApiError error = getError();
                    error.setCode(1004);
                    handleErrorResponse(error);
                }
                break;
            }
            case 9 -> {
                Module module = null;


                try {
                    JSONObject moduleObj = response.getJSONObject("data");
                    module = Module.getModule(moduleObj);
                    // If "config" or its flag is absent, the exception is swallowed after module
                    // was assigned, so the module is still delivered without that flag set.
                    module.setModulePartOfApp(response.getJSONObject("config").getBoolean("modulePartOfApp"));


                } catch (JSONException ignored) {
                }

                // Without a break this arrow case still ends here, since arrow cases never fall
                // through.
                if (module != null) {
                    listener.onRequestSucceeded(this, module);
                } else {
                    ApiError error = getError();
                    error.setCode(1004);
                    handleErrorResponse(error);
                }
            }

            case 10 -> {
                try {
                    JSONArray jsonArr = response.getJSONArray("data");
                    if (jsonArr.length() > 0) {
                        try {
                            ArrayList<Location> locationList = new ArrayList<Location>();
                            // Locations are parsed one by one, and a bad entry is skipped rather
                            // than failing the list.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                try {
                                    // getting JSONObject
                                    JSONObject json = jsonArr.getJSONObject(i);
                                    // Creating Locations and adding to locationList
                                    Location location = new Location(json);
                                    locationList.add(location);
                                } catch (Exception e) {
                                }
                            }
                            if (listener != null) {
                                // everything went ok
                                listener.onRequestSucceeded(this, locationList);
                            }

                            ResponseState status = ResponseState.STATUS_NOT_UPDATED;
                        } catch (Exception e) {
                            showLocationNoDataError();
                        }
                    } else {
                        // An empty or missing "data" array ends in the location-specific no-data
                        // error, not the generic one.
                        showLocationNoDataError();
                    }
                } catch (Exception e) {
                    showLocationNoDataError();
                }
                break;
            }
            case 11 -> {
                // LoginSettings is built outside any try block; the error path below runs only
                // when no listener is set.
                LoginSettings loginSettings = new LoginSettings(response);
                if (listener != null) {
                    listener.onRequestSucceeded(this, loginSettings);
                } else {
                    ApiError error = getError();
                    error.setCode(1004);
                    error.setError(App.instance.getString(R.string.default_unknown_error_message));
                    error.setDescription(App.instance.getString(R.string.club_search_default_error_message_title));

                    handleErrorResponse(error);
                }
                break;
            }
            case 12 -> {
                AccountDeletionSettings settings = null;

                try {
                    JSONObject object = response.getJSONObject("data");
                    // AccountDeletionSettings is built only when "data" is present; otherwise the
                    // default club-search title and unknown-error text are reported.
                    if (object != null) {
                        settings = new AccountDeletionSettings(object);
                    }
                } catch (JSONException ignored) {
                }

                if (settings != null) {
                    if (listener != null) {
                        listener.onRequestSucceeded(this, settings);
                    }
                } else {
                    ApiError error = getError();
                    error.setCode(1004);
                    error.setError(App.getAppContext().getString(R.string.club_search_default_error_message_title));
                    error.setDescription(App.getAppContext().getString(R.string.default_unknown_error_message));
                    handleErrorResponse(error);
                }

                break;
            }
            case 13 -> {
                IdentityProviderInfo identityProviderInfo = null;
                String opUrl;
                try {
                    JSONObject object = response.getJSONObject("data");
                    // The "defaultIdentityProvider" string must be present, since getString throws
                    // without it; only then is IdentityProviderInfo built.
                    opUrl = object.getString("defaultIdentityProvider");
                    identityProviderInfo = new IdentityProviderInfo(object);
                } catch (JSONException ignored) {
                }

                if (identityProviderInfo != null) {
                    if (listener != null) {
                        listener.onRequestSucceeded(this, identityProviderInfo);
                    }
                } else {
                    ApiError error = getError();
                    error.setCode(1004);
                    error.setError(App.getAppContext().getString(R.string.club_search_default_error_message_title));
                    error.setDescription(App.getAppContext().getString(R.string.default_unknown_error_message));
                    handleErrorResponse(error);
                }
                break;
            }

            case 14 -> {
                SlotCount result = null;
                try {
                    JSONObject object = response.getJSONObject("data");
                    // The count comes from the "identityProviderId" field; if that key is missing,
                    // the stack trace is printed and the SlotCount is still returned with its
                    // default count.
                    SlotCount slotCount = new SlotCount();
                    try {
                        slotCount.count = object.getInt("identityProviderId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = slotCount;
                } catch (Exception e) {

                    // Reached when "data" is absent; the 1005 title and description set here are
                    // also what the handleErrorResponse call below receives.
                    this.getError().setCode(1005);
                    this.getError().setError(App.instance.getResources().getString(R.string.default_error_title_no_data));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.default_error_description_no_data));
                    if (listener != null) listener.onRequestFailed(this, this.getError());
                }
                if (result != null) {
                    listener.onRequestSucceeded(this, result);
                } else {
                    handleErrorResponse(this.getError());
                }
                break;
            }
            case 15 -> {
                try {
                    // Sets the GS and ES user-id sync flags to true with apply, which writes
                    // asynchronously, then reports success with a null result.
                    SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
                    editor.putBoolean("SyncGSUserIdStatus", true);
                    editor.apply();
                    SharedPreferences.Editor editorForES = AppConfig.getInstance().getEditor();
                    editorForES.putBoolean("SyncESUserIdStatus", true);
                    editorForES.apply();
                    listener.onRequestSucceeded(this, null);
                } catch (Exception e) {
                    // A failure here only fills the error with the 404 texts; no callback is made.
                    this.getError().setCode(1005);
                    this.getError().setError(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
                }

            }
            case 16 -> {

            }
            case 17 -> {
                DeepLinkInfo deepLinkInfo = null;
                try {
                    // getString throws when "url" is absent, leaving deepLinkInfo null; the
                    // failure then carries the deep-link title and message.
                    String url = response.getString("url");
                    if (url != null) {
                        deepLinkInfo = new DeepLinkInfo(response);
                    }
                } catch (Exception ignored) {
                }

                if (deepLinkInfo == null) {
                    this.getError().setError(App.instance.getResources().getString(R.string.create_deep_link_failed_title));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.create_deep_link_failed_message));
                    handleErrorResponse(this.getError());
                } else {
                    listener.onRequestSucceeded(this, deepLinkInfo);
                }
            }

            // Covers type 18 and any other unmatched type: only the GS sync flag is set, then
            // success is reported with a null result.
            default -> {
                try {
                    SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
                    editor.putBoolean("SyncGSUserIdStatus", true);
                    editor.apply();
                    listener.onRequestSucceeded(this, null);
                } catch (Exception e) {
                    this.getError().setCode(1005);
                    this.getError().setError(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
                }
            }
        }
    }

    /**
     * Fills the shared error with code 1005 and the generic no-data texts, then reports it if a
     * listener exists; used by the info-page branch.
     */
    public void showNoDataError() {
        this.getError().setCode(1005);
        this.getError().setError(App.getAppContext().getResources().getString(R.string.default_error_title_no_data));
        this.getError().setDescription(App.getAppContext().getResources().getString(R.string.default_error_description_no_data));
        if (listener != null) listener.onRequestFailed(this, this.getError());
    }

    /**
     * Same as showNoDataError but with the location-finder texts; used by the location branch.
     */
    public void showLocationNoDataError() {
        this.getError().setCode(1005);
        this.getError().setError(App.instance.getResources().getString(R.string.location_finder_error_title_no_data));
        this.getError().setDescription(App.instance.getResources().getString(R.string.location_finder_error_description_no_data));
        if (listener != null) listener.onRequestFailed(this, this.getError());
    }

    @Override
    public final void handleErrorResponse(ApiError error) {

        // Types 4, 5, 6, 10 and 16 do nothing here: their success branches report their own
        // failures, and handleIoException reports network failures for 4, 5, 10 and 14.
        switch (requestType) {
            case 0 -> {
                // For types 0 to 2, the club-search default title and unknown-error text are used
                // only when the error carries none, so texts already set by the server or the
                // caller are kept.
                if (!error.hasError())
                    error.setError(App.getAppContext().getString(R.string.club_search_default_error_message_title));
                if (!error.hasDescription())
                    error.setDescription(App.getAppContext().getString(R.string.default_unknown_error_message));
                this.listener.onRequestFailed(this, error);
            }
            case 1 -> {
                if (!error.hasError())
                    error.setError(App.getAppContext().getString(R.string.club_search_default_error_message_title));
                if (!error.hasDescription())
                    error.setDescription(App.getAppContext().getString(R.string.default_unknown_error_message));
                this.listener.onRequestFailed(this, error);
            }
            case 2 -> {
                if (!error.hasError())
                    error.setError(App.getAppContext().getString(R.string.club_search_default_error_message_title));
                if (!error.hasDescription())
                    error.setDescription(App.getAppContext().getString(R.string.default_unknown_error_message));
                this.listener.onRequestFailed(this, error);
            }
            // Type 3 reports this.getError() rather than the error passed in.
            case 3 -> this.listener.onRequestFailed(this, this.getError());
            case 5 -> {

            }
            case 4, 6 -> {
            }
            case 7 -> {
                // subscription failed
                AppConfig.getInstance().getEditor().putBoolean("SHARED_PREFERENCE_USER_CONSENT_DIRTY_KEY", true);
                AppConfig.getInstance().getEditor().commit();
            }
            case 8 -> this.listener.onRequestFailed(this, error);
            case 9 -> this.listener.onRequestFailed(this, error);

            case 10 -> {
            }
            case 11 -> {
                // Types 11 and 15 check the code on this.getError(), not on the argument; code
                // 1008 gets the 404 title and description before the failure is reported.
                if (this.getError().getCode() == 1008) {
                    this.getError().setError(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
                }
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            case 12 -> this.listener.onRequestFailed(this, error);
            case 13 -> this.listener.onRequestFailed(this, error);

            case 14 -> {
                if (listener != null) listener.onRequestFailed(this, error);
            }
            case 15 -> {
                if (this.getError().getCode() == 1008) {
                    this.getError().setError(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
                }
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            case 17 -> {
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            case 16 -> {
            }
            // Covers type 18 and any other unmatched type with the same 1008 handling as types 11
            // and 15.
            default -> {
                if (this.getError().getCode() == 1008) {
                    this.getError().setError(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
                    this.getError().setDescription(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
                }
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
        }
    }

    @Override
    public void handleIoException(IOException ioException, Response httpResponse) {
        // For types 4, 5, 10 and 14, the base handling is followed by an explicit failure callback
        // with this.getError(); the other types rely on the base method alone.
        switch (requestType) {
            case 4 -> {
                super.handleIoException(ioException, httpResponse);
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            case 5 -> {
                super.handleIoException(ioException, httpResponse);
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            case 10 -> {
                ResponseState status = ResponseState.STATUS_NOT_UPDATED;
                super.handleIoException(ioException, httpResponse);
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            case 14 -> {
                super.handleIoException(ioException, httpResponse);
                if (listener != null) listener.onRequestFailed(this, this.getError());
            }
            default -> super.handleIoException(ioException, httpResponse);
        }
    }

    @Override
    public void addDefaultParams() {
        // Adds per-type parameters after the base defaults: appid for types 1, 2, 12 and 13, with
        // error reset to null for type 1 and internal=true for type 12.
        switch (requestType) {
            case 1 -> {
                super.addDefaultParams();
                this.error = null;
                putString2("appid", AppConfig.getAppId());
            }
            case 2, 13 -> {
                super.addDefaultParams();
                putString2("appid", AppConfig.getAppId());
            }
            case 10 -> {
                ResponseState status = ResponseState.STATUS_NOT_UPDATED;
                super.addDefaultParams();
            }
            case 12 -> {
                super.addDefaultParams();
                putString2("appid", AppConfig.getAppId());
                putBoolean2("internal", true);
            }
            case 6 -> {
                super.addDefaultParams();
                // The AppHelper instance is not kept; it is created before the static deviceId is
                // sent, along with the app id and the default club id under "clubId".
                new AppHelper(App.instance);
                putString2("deviceId", AppHelper.deviceId.toString());
                putString2("app", AppConfig.getAppId());
                putInt2(AppConfig.getInstance().getDefaultClubId(), "clubId");

            }
            default -> super.addDefaultParams();
        }
    }
}
