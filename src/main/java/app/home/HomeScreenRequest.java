package app.home;

import app.saveable.LoginSettingsManager;

import android.content.SharedPreferences;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.home.HomeTile;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.utils.ConversationManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import club.ClubModel;
import app.config.AppConfig;
import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;

/**
 * Loads the home screen for the default club, stores account, provider and theme settings, and
 * collects tiles into the caller-supplied list.
 */
public final class HomeScreenRequest extends AuthenticatedRequest {
    public ArrayList tiles;
    public String homeScreenId;
    public HomeLayoutAttributes layoutAttributes;

    public HomeScreenRequest(RequestCallback requestCallback) {
        super(requestCallback);
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        // 1002 and 1006 are network codes with their own messages; any other error without a
        // description gets the generic text.
        if (apiError.getCode() == 1002) {
            this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_ERRMSG_NETWORKERR));
        } else if (apiError.getCode() == 1006) {
            this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_ERRMSG_NETWORK_UNREACHABLE));
        }
        if (this.getError().getDescription() == null) {
            this.getError().setDescription(App.getAppContext().getResources().getString(R.string.default_unknown_error_message));
        }
        this.listener.onRequestFailed(this, apiError);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        ArrayList tiles = this.tiles;
        // An ERROR status sets the error code but parsing still goes on, so settings in the same
        // response are still stored.
        if (jsonObject.optString("responseStatus") != null && jsonObject.optString("responseStatus").equals("ERROR")) {
            // A missing errorId defaults to 1004, which has no case of its own and keeps its
            // existing text.
            int n = jsonObject.optInt("errorId", 1004);
            this.getError().setCode(n);
            switch (n) {
                default: {
                    break;
                }
                case 3: {
                    this.getError().setError(App.getAppContext().getResources().getString(R.string.HOME_ERR_TITLE_CLUB_NOT_FOUND));
                    this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_ERRMSG_CLUB_NOT_FOUND));
                    break;
                }
                case 4: {
                    this.getError().setError(App.getAppContext().getResources().getString(R.string.HOME_ERR_TITLE_ACCOUNT_NOT_ACTIVE));
                    this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_ERRMSG_ACCOUNT_NOT_ACTIVE));
                    break;
                }
                case 5: {
                    // Code 5 shares the inactive-account title but has its own message.
                    this.getError().setError(App.getAppContext().getResources().getString(R.string.HOME_ERR_TITLE_ACCOUNT_NOT_ACTIVE));
                    this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_ERRMSG_NO_HOMESCREEN_CONFIGURED));
                    break;
                }
                case 6: {
                    this.getError().setError(App.getAppContext().getResources().getString(R.string.API_ERR_TITLE_CLUB_NOT_ACTIVE));
                    this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_ERRMSG_CLUB_NOT_ACTIVE));
                }
            }
        }
        try {
            this.homeScreenId = String.valueOf(jsonObject.getInt("homeScreenId"));
        }
        catch (JSONException | NullPointerException exception) {
        }
        try {
            JSONObject jsonObject2 = jsonObject.getJSONObject("account");
            AppConfig appConfig = AppConfig.getInstance();
            int accountId = jsonObject2.getInt("id");
            appConfig.getEditor().putInt("SHARED_PREFERENCE_ACCOUNT_ID", accountId);
            appConfig.getEditor().commit();
            // Each license flag is reset to false when absent, so removing a license from the
            // account turns the feature off.
            JSONArray jSONArray = jsonObject2.getJSONArray("licenses");
            boolean bl = false;
            boolean bl2 = false;
            for(int n = 0; n < jSONArray.length(); n++){
                if(jSONArray.getString(n).equals("FEAT_PERSONAL_COMMS")){
                    bl = true;
                }
                if(jSONArray.getString(n).equals("FEAT_MA_ON_THE_GO")){
                    bl2 = true;
                }
            }
            AppConfig.getInstance().setPersonalCommEnabled(bl);
            AppConfig.getInstance().setMAOnTheGo(bl2);
            // Unread message polling starts only for accounts with the personal comms license.
            if(bl){
                ConversationManager.getInstance().startSubscriptionThread();
            }
        }
        catch (JSONException | NullPointerException exception) {
        }
        try {
            String string = jsonObject.getJSONObject("additionalInfo").getString("composeMessageWebUrl");
            AppConfig appConfig = AppConfig.getInstance();
            ClubModel club = AppConfig.getInstance().getCurrentClub();
            if (club != null && club.getAccountId() != null) {
                SharedPreferences.Editor editor = appConfig.getEditor();
                // Stored per account so switching clubs on another account does not reuse this
                // URL.
                editor.putString("composeMessageWebUrl-" + club.getAccountId(), string);
                editor.apply();
            }
        }
        catch (JSONException jSONException) {
        }
        try {
            JSONObject jsonObject3 = jsonObject.getJSONObject("layoutAttr");
            this.layoutAttributes = new HomeLayoutAttributes(jsonObject3);
        }
        catch (JSONException exception) {
        }
        try {
            // GS list settings are keyed by the module type value as a string; if absent the whole
            // GS block is skipped.
            JSONObject jsonObject5 = jsonObject.getJSONObject("modTypeSettings").getJSONObject(Integer.toString(Module.ModuleType.GS_LIST.getValue()));
            try {
                JSONObject jsonObject6 = jsonObject5.getJSONObject("loginSettings");
                LoginSettingsManager.getInstance().update(jsonObject6);
            }
            catch (JSONException jSONException) {
            }
            AppConfig gsConfig = AppConfig.getInstance();
            // Missing baseUrl or apiKey throws and skips the later GS blocks, while loginSettings
            // above are already applied.
            String baseUrl = jsonObject5.getString("baseUrl");
            gsConfig.getEditor().putString("SHARED_PREFERENCE_GS_API", baseUrl);
            gsConfig.getEditor().commit();
            AppConfig keyConfig = AppConfig.getInstance();
            String apiKey = jsonObject5.getString("apiKey");
            keyConfig.getEditor().putString("SHARED_PREFERENCE_GS_API_KEY", apiKey);
            keyConfig.getEditor().commit();
            try {
                JSONObject jsonObject7 = jsonObject5.getJSONObject("apiCapabilities");
                // Constructor is called for what it does with the capabilities; the object is not
                // kept.
                ThemePrefs themePrefs = new ThemePrefs(jsonObject7, 0);
            }
            catch (JSONException jSONException) {
            }
            try {
                JSONObject jsonObject8 = jsonObject5.getJSONObject("newApiCredentials");
                String s;
                // Each credential is stored only when present, so an absent key keeps its earlier
                // value.
                if (jsonObject8.has("baseUrl")) {
                    s = jsonObject8.getString("baseUrl");
                    AppConfig.getInstance().getEditor().putString("GSGoBaseUrlKey", s).commit();
                }
                if (jsonObject8.has("appClientId")) {
                    s = jsonObject8.getString("appClientId");
                    AppConfig.getInstance().getEditor().putString("GSGoAppClientIdKey", s).commit();
                }
                if (jsonObject8.has("appClientSecret")) {
                    s = jsonObject8.getString("appClientSecret");
                    AppConfig.getInstance().getEditor().putString("GSGoAppClientSecretKey", s).commit();
                }
                if (jsonObject8.has("serverClientId")) {
                    s = jsonObject8.getString("serverClientId");
                    AppConfig.getInstance().getEditor().putString("GSGoServerClientIdKey", s).commit();
                }
                if (jsonObject8.has("serverClientSecret")) {
                    s = jsonObject8.getString("serverClientSecret");
                    AppConfig.getInstance().getEditor().putString("GSGoServerClientSecretKey", s).commit();
                }
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        catch (JSONException | NullPointerException exception) {
        }
        try {
            JSONObject jsonObject9 = jsonObject.getJSONObject("theme").getJSONObject("colors");
            ThemePrefs themePrefs = new ThemePrefs(jsonObject9, 1);
        }
        catch (JSONException jSONException) {
        }
        catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
        try {
            JSONObject jsonObject10 = jsonObject.getJSONObject("bottomNavigation");
            // String.valueOf never returns null, so only a missing bottomNavigation object skips
            // this.
            String clubId = String.valueOf(AppConfig.getInstance().getDefaultClubId());
            AppConfig appConfig = AppConfig.getInstance();
            if (clubId != null && jsonObject10 != null) {
                SharedPreferences.Editor editor = appConfig.getEditor();
                editor.putString("bottomNavigation_".concat(clubId), jsonObject10.toString());
                editor.apply();
            }
        }
        catch (JSONException | NullPointerException exception) {
            exception.printStackTrace();
        }
        try {
            JSONArray jSONArray = jsonObject.getJSONArray("tiles");
            for (int n = 0; n < jSONArray.length(); ++n) {
                JSONObject jsonObject11 = jSONArray.getJSONObject(n);
                HomeTile item = new HomeTile(jsonObject11);
                tiles.add(item);
            }
        }
        catch (JSONException exception) {
        }
        catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
        // An empty tile list is an error even when the status was not ERROR, and it replaces any
        // earlier code with 1005.
        if (tiles.size() == 0) {
            this.getError().setCode(1005);
            this.getError().setError(App.getAppContext().getResources().getString(R.string.HOME_LIST_NO_DATA_FOUND_ERROR_TITLE));
            this.getError().setDescription(App.getAppContext().getResources().getString(R.string.HOME_LIST_NO_DATA_FOUND_ERROR_DESCRIPTION));
        }
        // Code 0 means success; any set code goes through handleErrorResponse so the network and
        // default descriptions apply.
        if (this.getError().getCode() == 0) {
            this.listener.onRequestSucceeded(this, this);
        } else {
            this.handleErrorResponse(this.getError());
        }
    }
}
