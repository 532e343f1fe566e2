/*
 * Builds and interprets twelve kinds of backend request from one class, with the kind chosen by
 * the int requestType and matched against the Type constants. The constructor picks a default HTTP
 * method and error code. getPath maps the kind to an endpoint path. configureRequest adds headers
 * and body parameters and may replace the method, so any override it makes wins over the
 * constructor's choice. handleSuccessResponse parses each kind's response and either hands a
 * result to the shared listener or sets a numeric code on the base ApiError and routes it through
 * handleErrorResponse. handleErrorResponse fills in missing titles and descriptions from
 * getErrorTitleFor and getErrorMessageFor for some kinds and forwards the error.
 */
package app.api;

import android.content.SharedPreferences;
import android.os.Build;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;
import com.albelix.utils.PermissionResponse;

import app.auth2.ApiCallback;
import app.auth2.Callback;
import app.billing.SubscriptionService;
import app.config.AppConfig;
import app.config.ClubService;
import app.feed.CellStyle;
import app.feed.StreamList;
import app.feed.VideoStrip;
import app.user.AppUserModel;

import club.ClubModel;
import repository.UserRepository;

import app.grid.ErrorCallback;

import request.ApiError;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares its simple name with the base class it extends, so the parent has to be written with its
 * full package name.
 */
public final class ApiRequest extends app.auth2.ApiRequest {

    /**
     * Fixed at construction and read by every switch below. Type is private, so outside callers
     * pass raw ints 0 to 11, and any other value lands in the default branches: GET, path
     * "dynamicTileData", a JSON content type, and the raw response object handed on.
     */
    public final int requestType;

    /**
     * Registration gets POST with its own error code, and UpdateInstallation gets PATCH while
     * keeping whatever error code the base request holds. All other kinds start as GET with the
     * shared error code. CheckLicence, CancelSubscription and InstallApplication have their method
     * replaced later in configureRequest.
     */
    public ApiRequest(ApiCallback callback, int requestType) {
        super(callback);
        this.requestType = requestType;
        switch (this.requestType) {
            case Type.Registration: {
                this.httpMethod = "POST";
                this.errorCode = "MFA1003";
                break;
            }
            case Type.UpdateInstallation: {
                this.httpMethod = "PATCH";
                break;
            }
            default: {
                this.httpMethod = "GET";
                this.errorCode = "MFA1005";
                break;
            }
        }
    }

    // Leaves the HTTP method and error code of the base request untouched
    public ApiRequest(ApiCallback callback, int requestType, boolean noDefaults) {
        super(callback);
        this.requestType = requestType;
    }

    /**
     * Picks the user-facing description for a request kind and numeric error code. Only
     * GetUserClubs and UpdateInstallation tell 1002 and 1007 apart, and only CancelSubscription
     * tells 406 apart. For example, a CancelSubscription error with code 1010, set in
     * handleSuccessResponse, falls to that kind's inner default and returns the general
     * cancellation message.
     */
    public String getErrorMessageFor(int error) {

        switch (this.requestType) {
            //Authentication Request
            case Type.Authentication:
                return App.getAppContext().getString(R.string.default_unknown_error_title);

            //Fetching User Clubs Request
            case Type.GetUserClubs:
                switch (error){
                    case 1002:
                        return App.getAppContext().getString(R.string.default_no_networks_error_message);
                    case 1007:
                        return App.getAppContext().getString(R.string.bl_unauthorised_request_description);
                    default:
                        return App.getAppContext().getString(R.string.bl_api_unknown_error_description);
                }

            //Registration Request
            case Type.Registration:
                // Authentication and Registration return the unknown-error title resource here,
                // while getErrorTitleFor returns the unknown-error message resource for them.
                return App.instance.getString(R.string.default_unknown_error_title);

            case Type.CancelSubscription:
                switch (error){
                    case 406:
                        return App.instance.getString(R.string.mf_agreement_cancellation_error_406_message);
                    default:
                        return App.instance.getString(R.string.mf_agreement_cancellation_error_message);
                }

            //Updating App Installation Request
            case Type.UpdateInstallation:
                switch (error) {
                    case 1002:
                        return App.instance.getString(R.string.default_error_description_no_networks);
                    case 1007:
                        return App.instance.getString(R.string.bl_unauthorised_request_description);
                    default:
                        return App.instance.getString(R.string.default_error_description_unknown);
                }

            default:
                return App.instance.getString(R.string.mf_get_token_unknown_error_description);
        }
    }

    /**
     * Counterpart of getErrorMessageFor for the heading text. Its outer default covers
     * UpdateInstallation and every kind not listed, and it still tells 1002 and 1007 apart. For
     * example, an InstallApplication error with code 1002 yields the no-networks title.
     */
    public String getErrorTitleFor(int error) {

        switch (this.requestType) {
            //Authentication Request
            case Type.Authentication:
                return App.getAppContext().getString(R.string.default_unknown_error_message);

            //Fetching User Clubs Request
            case Type.GetUserClubs:
                switch (error){
                    case 1002:
                        return App.getAppContext().getString(R.string.default_no_networks_error_title);
                    case 1007:
                        return App.getAppContext().getString(R.string.bl_unauthorised_request_title);
                    default:
                        return App.getAppContext().getString(R.string.bl_api_unknown_error_title);
                }

            //Registration Request
            case Type.Registration:
                return App.instance.getString(R.string.default_unknown_error_message);

            case Type.CancelSubscription:
                // Both branches return the same cancellation title, so code 406 changes only the
                // description chosen in getErrorMessageFor.
                switch (error){
                    case 406:
                        return App.instance.getString(R.string.mf_agreement_cancellation_error_title);
                    default:
                        return App.instance.getString(R.string.mf_agreement_cancellation_error_title);
                }

            default:
                switch (error) {
                    case 1002:
                        return App.instance.getString(R.string.default_error_title_no_networks);
                    case 1007:
                        return App.instance.getString(R.string.bl_unauthorised_request_title);
                    default:
                        return App.instance.getString(R.string.default_error_title_unknown);
                }
        }
    }

    @Override
    public final String getPath() {

        switch (this.requestType) {
            case Type.GetUserLibrary:
                return "user/userLibrary";

            case Type.AddFavoriteVideo:
                return "favorite-videos";

            case Type.RemoveFavoriteVideo:
                return "favorite-videos";

            case Type.Authentication:
                return "user/auth";

            case Type.CheckLicence:
                return "licence/check";

            case Type.GetUserClubs:
                // Built each time from the current account's member id. For example, member id 42
                // gives "user/42/clubs".
                return "user/" + UserRepository.getMFUserForCurrentAccount().getMemberId() + "/clubs";

            case Type.Logout:
                return "user/logout";

            case Type.Registration:
                return "user";

            case Type.CancelSubscription:
                // Gives an empty path when no user is held in AppConfig. Registration's success
                // handler clears that user, so a cancel request built after it gets the empty
                // path.
                return (AppConfig.getInstance().getMfUser() != null) ? "cancel/user/agreement" : "";

            case Type.UpdateInstallation:
                // Uses the installation id that InstallApplication's success handler stored, so
                // this path depends on that request having succeeded first.
                return "appInstallation/" + AppConfig.getInstallationId();

            case Type.GetLicenceCode:
                return "licence/code";

            case Type.InstallApplication:
                return "appInstallation";

            default:
                return "dynamicTileData";
        }
    }

    @Override
    public final void configureRequest() {

        switch (this.requestType) {
            case Type.GetUserLibrary: {
                addHeader("Content-Type", "application/json");
                break;
            }
            case Type.AddFavoriteVideo: {
                addHeader("Content-Type", "application/json");
                break;
            }
            case Type.RemoveFavoriteVideo: {
                addHeader("Content-Type", "application/json");
                break;
            }
            case Type.Authentication: {

                break;
            }
            case Type.CheckLicence: {
                addHeader("Content-Type", "application/json");
                this.httpMethod = "POST";
                break;
            }
            case Type.GetUserClubs:
                break;
            case Type.Logout: {
                String currentAccountId = AppConfig.getCurrentAccountId();
                // The account id is sent only when it is non-empty.
                if (currentAccountId.length() > 0) {
                    addParameter("accountId", currentAccountId);
                }

                try {
                    // The body carries a one-element appInstallations array that describes this
                    // device: push endpoint, device model and the stored installation id.
                    JSONArray appInstallationsArray = new JSONArray();
                    JSONObject appInstallation = new JSONObject();
                    appInstallation.put("activePushARN", AppConfig.getInstance().getEndpointArn());
                    appInstallation.put("deviceName", Build.MODEL);
                    appInstallation.put("appInstallationId", AppConfig.getInstallationId());
                    appInstallationsArray.put(appInstallation);

                    addParameter("appInstallations", appInstallationsArray);
                }
                catch (JSONException ex) {
                    // The message is read and dropped, so on a JSONException the request continues
                    // without the appInstallations parameter.
                    ex.getMessage();
                }

                break;
            }
            case Type.Registration: {
                // Builds the same account id and appInstallations body as Logout, with the keys
                // put in a different order.
                String currentAccountId = AppConfig.getCurrentAccountId();
                if (!currentAccountId.isEmpty()) {
                    addParameter("accountId", currentAccountId);
                }

                try {
                    JSONArray appInstallationsArray = new JSONArray();
                    JSONObject appInstallation = new JSONObject();
                    appInstallation.put("deviceName", Build.MODEL);
                    appInstallation.put("activePushARN", AppConfig.getInstance().getEndpointArn());
                    appInstallation.put("appInstallationId", AppConfig.getInstallationId());
                    appInstallationsArray.put(appInstallation);

                    addParameter("appInstallations", appInstallationsArray);
                } catch (JSONException ignored) {}
                break;
            }
            case Type.CancelSubscription:
                // The cancel request goes out as PATCH, replacing the constructor's GET.
                this.httpMethod = "PATCH";
                break;
            case Type.GetLicenceCode:
                addHeader("Content-Type", "application/json");
                break;
            case Type.UpdateInstallation:
                break;
            case Type.InstallApplication: {
                // The device model is sent both as deviceName and as deviceModel.
                String deviceModel = Build.MODEL;
                addParameter("deviceName", deviceModel);
                addParameter("deviceModel", deviceModel);
                addParameter("os", "Android");
                addParameter("osVersion", Build.VERSION.RELEASE);
                addParameter("locale", Locale.getDefault().toString());
                // The configured app id must be a decimal integer string, or parseInt throws
                // NumberFormatException out of configureRequest.
                addParameter("appId", Integer.parseInt(AppConfig.getAppId()));
                addParameter("build", App.instance.getVersionName());
                // A JSONException here leaves out only appVersion, and the remaining parameters
                // are still added.
                try {
                    JSONObject appVersion = new JSONObject();
                    appVersion.put("version", App.instance.getVersionName());
                    appVersion.put("build", App.instance.getVersionCode());
                    addParameter("appVersion", appVersion);
                } catch (JSONException ex) {

                }

                String installationId = AppConfig.getInstallationId();
                // Chooses between update and create. If an installation id is already stored, the
                // request PATCHes it with that id. Otherwise it POSTs a new installation stamped
                // with the current UTC time, and the id the server returns is stored by
                // handleSuccessResponse.
                if (installationId != null && installationId.length() > 0) {
                    addParameter("id", installationId);
                    this.httpMethod = "PATCH";
                }
                else {
                    addParameter("installed", DateHelper.formatUtcDateEnglish(new Date()));
                    this.httpMethod = "POST";
                }
                addParameter("pushEnabled", Boolean.FALSE);
                // The final pushEnabled value follows AppUtils.isPushEnabled().
                if (AppUtils.isPushEnabled()) {
                    addParameter("pushEnabled", Boolean.TRUE);
                }
                else {
                    addParameter("pushEnabled", Boolean.FALSE);
                }

                //Api Add Connected Clubs
                try {
                    // Each connected club is sent as an object holding only its id as a string.
                    // With no connected clubs the parameter is an empty array.
                    JSONArray clubArray = new JSONArray();
                    ArrayList<ClubModel> connectedClubList = ClubService.getAll();
                    for(ClubModel club : connectedClubList) {
                        JSONObject clubObj = new JSONObject();
                        clubObj.put("id", String.valueOf(club.id));
                        clubArray.put(clubObj);
                    }
                    addParameter("clubs", clubArray);
                } catch (JSONException ex) {

                }

                //Api Add Current Club
                int currentClubId = AppConfig.getInstance().getDefaultClubId();
                // A default club id of -1 leaves out the currentClub parameter.
                if (currentClubId != -1) {
                    try {
                        JSONObject currentClub = new JSONObject();
                        currentClub.put("id", String.valueOf(currentClubId));
                        addParameter("currentClub", currentClub);
                    } catch (JSONException ex) {

                    }
                }

                // The same endpoint value that Logout and Registration send as activePushARN goes
                // under the key endPointArn here.
                addParameter("endPointArn", AppConfig.getInstance().getEndpointArn());
                break;
            }
            default:
                // Every kind not listed above, including unknown values, only gets the JSON
                // content type.
                addHeader("Content-Type", "application/json");
                break;
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject object) {

        switch (this.requestType) {
            //Authentication Request
            case Type.Authentication: {
                // The listener is read into a local before the base handler runs, and that local
                // is used afterwards.
                ApiCallback callback = this.listener;
                super.handleSuccessResponse(object);
                String response = null;
                try {
                    // The listener receives only the "url" string. Without it, the branch reports
                    // code 1004, which reaches getErrorTitleFor and getErrorMessageFor in
                    // handleErrorResponse.
                    response = object.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (response != null) {
                    if (callback != null) {
                        callback.onSuccess(this, response);
                    }
                    return;
                }
                if (callback != null) {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                }
                return;
            }

            //Installing App Request
            case Type.InstallApplication: {
                super.handleSuccessResponse(object);
                try {
                    // Stores the server-assigned installation id. Later InstallApplication
                    // requests then PATCH it, and UpdateInstallation builds its path from it. A
                    // missing id reports 1004 and returns before the listener sees success.
                    String id = object.getString("id");
                    AppConfig.setInstallationId(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                    return;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                    return;
                }

                ApiCallback callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(this, this);
                }
                break;
            }

            //Licence Check Request
            case Type.CheckLicence: {
                super.handleSuccessResponse(object);
                // The whole response object is wrapped in a PermissionResponse for the listener.
                PermissionResponse response = new PermissionResponse(object);
                ApiCallback callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(this, response);
                } else if (callback != null) {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                }
                break;
            }

            //Fetching User Clubs Request
            case Type.GetUserClubs: {

                super.handleSuccessResponse(object);

                object.toString();

                ArrayList<ClubModel> clubs = new ArrayList<>();

                try {
                    // Clubs are parsed in array order. A missing "data" array gives the listener
                    // an empty list. If an entry fails, the clubs parsed before it are still
                    // delivered, since the catch sits outside the loop.
                    JSONArray connectedClubs = object.getJSONArray("data");

                    for (int i = 0; i < connectedClubs.length(); i++) {
                        JSONObject connectedClub = connectedClubs.getJSONObject(i);
                        clubs.add(ClubModel.fromJson(connectedClub));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.listener.onSuccess(this, clubs);
                break;
            }

            //Logout Request
            case Type.Logout: {
                ApiCallback callback = this.listener;
                super.handleSuccessResponse(object);
                boolean saved = false;
                try {
                    // The server's "id" becomes the stored user's second field. With account id
                    // "123" the first field is "mf-123". With a null or empty account id it is ""
                    // and the account id is stored as null.
                    String id = object.getString("id");
                    String accountId = AppConfig.getCurrentAccountId();
                    String userId = "";
                    if (accountId != null && accountId.length() > 0) {
                        userId = "mf-".concat(accountId);
                        // The stored identity and web-user-info entries for this account are
                        // overwritten with empty strings. The account's logged-in status is set,
                        // and the last user sync key is removed.
                        AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_MASTER_IDENTITY_OBJECT_ACCOUNT_ID_".concat(accountId), "").commit();
                        AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_WEB_USER_INFO_".concat(accountId), "").commit();
                        AppConfig.getInstance().setLoggedInStatus(accountId, Boolean.TRUE);
                        AppConfig config = AppConfig.getInstance();
                        SharedPreferences.Editor editor = config.getEditor();
                        editor.remove(config.lastUserSyncKey);
                        editor.apply();
                    } else {
                        accountId = null;
                    }
                    AppUserModel model = new AppUserModel(userId, id)
                            .withAccountId(accountId)
                            .withProviderType("mf");
                    UserRepository.save(model);
                    saved = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // saved becomes true only after UserRepository.save returns, so any parse failure
                // before that reports 1004 instead of success.
                if (!saved) {
                    if (callback != null) {
                        getApiError().setCode(1004);
                        handleErrorResponse(getApiError());
                    }
                    return;
                }
                callback.onSuccess(this, this);
                break;
            }

            //Registration Request
            case Type.Registration: {
                ApiCallback callback = this.listener;
                super.handleSuccessResponse(object);
                boolean saved = false;
                try {
                    // Saves the new user the same way as Logout, with the same "mf-" prefix rule.
                    // It then clears the credentials held by ErrorCallback and Callback and clears
                    // the AppConfig user, and that cleared user makes the CancelSubscription path
                    // empty.
                    String id = object.getString("id");
                    String accountId = AppConfig.getCurrentAccountId();
                    String userId = "";
                    if (accountId != null && !accountId.isEmpty()) {
                        userId = "mf-".concat(accountId);
                    } else {
                        accountId = null;
                    }

                    UserRepository.save(new AppUserModel(userId, id)
                            .withAccountId(accountId)
                            .withProviderType("mf"));
                    ErrorCallback.getInstance().clearCredentials();
                    Callback.clearCredentials();
                    AppConfig.getInstance().setMfUser(null);
                    saved = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Success needs both a completed save and a listener. A failed save reports 1004,
                // but only when a listener exists.
                if (saved && callback != null) {
                    callback.onSuccess(this, this);
                    return;
                }
                if (callback != null) {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                }
                return;
            }

            //Fetching User Library Request
            case Type.GetUserLibrary: {
                super.handleSuccessResponse(object);
                // Flattens the "widgets" array into display strips. Widgets with a null type or no
                // rows are dropped. A visible header on a non-tag_strip_list_text widget with rows
                // becomes its own heading strip first. Grid widgets (tag_strip_grid,
                // video_grid_large) are split into one strip per row, rebuilt from the same widget
                // JSON, and only the last is marked expanded. Other widgets are added whole. For
                // example, a grid widget with a visible header and three rows adds four entries:
                // the heading, then three single-row strips with the third expanded.
                ArrayList<VideoStrip> strips = new ArrayList<VideoStrip>();
                try {
                    JSONArray widgetsArray = object.getJSONArray("widgets");
                    for (int i = 0, l = widgetsArray.length(); i < l; ++i) {
                        JSONObject widgetObject = widgetsArray.getJSONObject(i);
                        try {
                            VideoStrip videoStrip = new VideoStrip(widgetObject, true, false);
                            if (videoStrip.type != null) {
                                if (videoStrip.header != null && videoStrip.type != CellStyle.tag_strip_list_text && videoStrip.rows.size() > 0) {
                                    if (!videoStrip.header.hidden) {
                                        VideoStrip videoStripHeading = new VideoStrip();
                                        videoStripHeading.header = videoStrip.header;
                                        videoStripHeading.options = videoStrip.options;
                                        videoStripHeading.enabled = true;
                                        strips.add(videoStripHeading);
                                    }
                                }
                                if (videoStrip.rows.size() > 0 && (videoStrip.type == CellStyle.tag_strip_grid || videoStrip.type == CellStyle.video_grid_large)) {
                                    StreamList lastStream = null;
                                    if (videoStrip.rows.size() > 0) {
                                        lastStream = (StreamList) videoStrip.rows.get(videoStrip.rows.size() - 1);
                                    }
                                    // Rows of the grid types are assumed to be StreamList
                                    // instances, and any other element type throws
                                    // ClassCastException, which the NullPointerException catch
                                    // does not handle.
                                    for (StreamList streamList : (ArrayList<StreamList>) videoStrip.rows) {
                                        VideoStrip vs2 = new VideoStrip(widgetObject, false, false);
                                        vs2.rows.add(streamList);
                                        vs2.expanded = (lastStream == streamList);
                                        strips.add(vs2);
                                    }
                                } else if (videoStrip.rows.size() > 0) {
                                    strips.add(videoStrip);
                                }
                            }
                        } catch (NullPointerException npe) {
                            // A NullPointerException while building one widget skips only that
                            // widget, and the loop carries on with the next.
                            npe.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final ApiCallback callback1 = this.listener;
                // An empty result, whether from no widgets, every widget being dropped or a
                // missing array, is reported as code 1005 instead of an empty success.
                if ((strips.size() > 0) && callback1 != null) {
                    callback1.onSuccess(this, strips);
                } else if (callback1 != null) {
                    getApiError().setCode(1005);
                    handleErrorResponse(getApiError());
                }
                break;
            }
            case Type.AddFavoriteVideo:
                super.handleSuccessResponse(object);
                // The listener gets TRUE after adding and FALSE after removing, which tells it the
                // video's new favourite state.
                if (this.listener != null)
                    this.listener.onSuccess(this, Boolean.TRUE);
                break;
            case Type.RemoveFavoriteVideo:
                super.handleSuccessResponse(object);
                if (this.listener != null)
                    this.listener.onSuccess(this, Boolean.FALSE);
                break;
            case Type.CancelSubscription: {
                super.handleSuccessResponse(object);
                boolean status = false;
                boolean hasError = true;
                try {
                    // Three outcomes. A missing or non-boolean "status" gives 1004, false gives
                    // 1010, and true gives success with TRUE.
                    status = object.getBoolean("status");
                    hasError = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (hasError) {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                } else if (!status) {
                    getApiError().setCode(1010);
                    handleErrorResponse(getApiError());
                } else {
                    if (this.listener != null)
                        this.listener.onSuccess(this, Boolean.TRUE);
                }
                break;
            }

            //Updating App Installation Request
            case Type.UpdateInstallation: {
                super.handleSuccessResponse(object);
                object.toString();
                // The response is parsed as a subscription model only to check that it is valid.
                // The listener receives this request, not the model. A null parse gives 1005 with
                // the default unknown-error resource ids set.
                iap.IAPSubscriptionModel installation = SubscriptionService.fromJson(object);
                if (installation != null) {
                    this.listener.onSuccess(this, this);
                } else {
                    getApiError().setCode(1005);
                    getApiError().setErrorResId(R.string.default_unknown_error_title);
                    getApiError().setDescriptionResId(R.string.default_unknown_error_message);
                    handleErrorResponse(getApiError());
                }
                break;
            }

            case Type.GetLicenceCode:
                super.handleSuccessResponse(object);

                // The listener receives this request object, and nothing from the response is
                // stored on it here.
                ApiCallback callback5 = this.listener;

                if(callback5 != null)
                    callback5.onSuccess(this, this);
                else {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                }

                break;

            //Fetching Dynamic Tile Data Request
            default: {
                // Every unlisted kind, including dynamic tile data and unknown values, hands the
                // raw response object to the listener.
                super.handleSuccessResponse(object);
                ApiCallback callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(this, object);
                } else if (callback != null) {
                    getApiError().setCode(1005);
                    handleErrorResponse(getApiError());
                }
                break;
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {

        switch (this.requestType) {
            //Fetching User Library Request
            case Type.GetUserLibrary: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    if (!error.hasError()) {
                        error.getError();
                    }
                    if (!error.hasDescription()) {
                        error.getDescription();
                    }
                    callback.onError(this, error);
                }
                break;
            }
            case Type.AddFavoriteVideo: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    if (!error.hasError()) {
                        error.getError();
                    }
                    if (!error.hasDescription()) {
                        error.getDescription();
                    }
                    callback.onError(this, error);
                }
                break;
            }
            case Type.RemoveFavoriteVideo: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    if (!error.hasError()) {
                        error.getError();
                    }
                    if (!error.hasDescription()) {
                        error.getDescription();
                    }
                    callback.onError(this, error);
                }
                break;
            }

            //Authentication Request
            case Type.Authentication: {
                ApiCallback callback = this.listener;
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

            //Licence Check Request
            case Type.CheckLicence: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    if (!error.hasError()) {
                        // CheckLicence writes the existing title and description back onto the
                        // error, so its text stays as it arrived.
                        error.setError(error.getError());
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(error.getDescription());
                    }
                    callback.onError(this, error);
                }
                break;
            }

            //Fetching User Clubs Request
            case Type.GetUserClubs: {
                ApiCallback callback = this.listener;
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

            //Logout Request
            case Type.Logout: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    callback.onError(this, error);
                }
                break;
            }

            //Registration Request
            case Type.Registration: {
                ApiCallback callback = this.listener;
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
            case Type.CancelSubscription: {
                ApiCallback callback = this.listener;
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

            //Updating App Installation Request
            case Type.UpdateInstallation: {
                ApiCallback callback = this.listener;

                if (callback != null) {
                    if (!error.hasError()) {
                        error.setError(getErrorTitleFor(error.getCode()));
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(getErrorMessageFor(error.getCode()));
                    }
                    // After any filling, the title and description are always replaced with the
                    // generic unknown-error strings, so UpdateInstallation callers never see
                    // code-specific text.
                    error.setError(App.instance.getString(R.string.default_unknown_error_title));
                    error.setDescription(App.instance.getString(R.string.default_unknown_error_message));
                    callback.onError(this, error);
                }
                break;
            }
            case Type.GetLicenceCode:
                ApiCallback callback6 = this.listener;

                if (callback6 != null) {
                    if (!error.hasError()) {
                        // GetLicenceCode fills in only a missing description from
                        // getErrorMessageFor. The title stays as it arrived.
                        error.setError(error.getError());
                    }
                    if (!error.hasDescription()) {
                        error.setDescription(getErrorMessageFor(error.getCode()));
                    }

                    callback6.onError(this, error);
                }
                break;

            //Installing App Request
            case Type.InstallApplication: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    callback.onError(this, error);
                }
                break;
            }

            //Fetching Dynamic Tile Data Request
            default: {
                ApiCallback callback = this.listener;
                if (callback != null) {
                    // When the base request's errorFallback is set, the failure is reported as a
                    // success carrying an empty JSONObject, and onError is not called.
                    if (errorFallback != null) {
                        callback.onSuccess(this, new JSONObject());
                        return;
                    }
                    if (!error.hasError()) {
                        error.getError();
                    }
                    if (!error.hasDescription()) {
                        error.getDescription();
                    }
                    callback.onError(this, error);
                }
                break;
            }
        }
    }

    /**
     * Request-kind values for requestType. They are private to this file, so the numbers
     * themselves are the contract with callers.
     */
    private static final class Type {
        static final int GetUserLibrary         = 0;
        static final int AddFavoriteVideo       = 1;
        static final int RemoveFavoriteVideo    = 2;
        static final int Authentication         = 3;
        static final int CheckLicence           = 4;
        static final int GetUserClubs           = 5;
        static final int Logout                 = 6;
        static final int Registration           = 7;
        static final int CancelSubscription     = 8;
        static final int UpdateInstallation     = 9;
        static final int GetLicenceCode         = 10;
        static final int InstallApplication     = 11;
    }
}
