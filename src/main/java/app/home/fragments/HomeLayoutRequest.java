/*
 * Parses the home screen layout response and reports to the callback given at construction.
 * handleSuccessResponse turns a server ERROR status into titled messages, stores the layout
 * attributes, saves GS list settings (login settings, base URL, API key) and builds ThemePrefs
 * from the API capabilities, then adds one HomeTile per tile entry to tiles, which the caller must
 * set before executing. With no tiles added the request fails with code 1005. A nonzero error code
 * goes to handleErrorResponse, which fills in a description and calls onRequestFailed; otherwise
 * onRequestSucceeded receives this request as the response.
 */
package app.home.fragments;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.home.HomeTile;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;

import app.config.AppConfig;
import app.home.HomeLayoutAttributes;
import app.saveable.LoginSettingsManager;

import java.io.IOException;
import java.util.ArrayList;

import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeLayoutRequest extends AuthenticatedRequest {

    public String screenId;
    public ArrayList tiles;
    public HomeLayoutAttributes layout;

    public HomeLayoutRequest(RequestCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Codes 1002 and 1006 always replace the description; other codes keep an existing
        // description and get the generic text only when none was set.
        if (error.getCode() == 1002) {
            getError().setDescription(App.instance.getResources().getString(R.string.HOME_ERRMSG_NETWORKERR));
        } else if (error.getCode() == 1006) {
            getError().setDescription(App.instance.getResources().getString(R.string.HOME_ERRMSG_NETWORK_UNREACHABLE));
        }

        if (getError().getDescription() == null) {
            getError().setDescription(App.instance.getResources().getString(R.string.default_unknown_error_message));
        }

        // Descriptions are written to getError() while the listener gets the error argument; from
        // handleSuccessResponse both are the same object.
        this.listener.onRequestFailed(this, error);
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        // Only a responseStatus of exactly ERROR enters here, and parsing below still runs
        // afterwards.
        if (response.optString("responseStatus") != null && response.optString("responseStatus").equals("ERROR")) {
            // A missing errorId falls back to 1004. Codes 3 to 6 get a specific title and
            // description; any other code keeps only its number, and handleErrorResponse later
            // adds the generic description.
            int errorId = response.optInt("errorId", 1004);
            getError().setCode(errorId);
            switch (errorId) {
                case 3:
                    getError().setError(App.instance.getResources().getString(R.string.HOME_ERR_TITLE_CLUB_NOT_FOUND));
                    getError().setDescription(App.instance.getResources().getString(R.string.HOME_ERRMSG_CLUB_NOT_FOUND));
                    break;
                case 4:
                    getError().setError(App.instance.getResources().getString(R.string.HOME_ERR_TITLE_ACCOUNT_NOT_ACTIVE));
                    getError().setDescription(App.instance.getResources().getString(R.string.HOME_ERRMSG_ACCOUNT_NOT_ACTIVE));
                    break;
                case 5:
                    getError().setError(App.instance.getResources().getString(R.string.HOME_ERR_TITLE_ACCOUNT_NOT_ACTIVE));
                    getError().setDescription(App.instance.getResources().getString(R.string.HOME_ERRMSG_NO_HOMESCREEN_CONFIGURED));
                    break;
                case 6:
                    getError().setError(App.instance.getResources().getString(R.string.API_ERR_TITLE_CLUB_NOT_ACTIVE));
                    getError().setDescription(App.instance.getResources().getString(R.string.HOME_ERRMSG_CLUB_NOT_ACTIVE));
            }
        }

        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // A missing or malformed layoutAttr leaves layout as it was, and parsing goes on.
            JSONObject layoutAttr = response.getJSONObject("layoutAttr");
            this.layout = new HomeLayoutAttributes(layoutAttr);
        } catch (IOException | JSONException e) {
            ;
        }

        try {
            // The settings block is keyed by the GS_LIST module type value written as a string; if
            // it is missing, nothing in this block is saved.
            JSONObject settings = response.getJSONObject("modTypeSettings")
                    .getJSONObject(Integer.toString(Module.ModuleType.GS_LIST.getValue()));
            // Login settings are optional; without them the base URL and API key are still saved.
            try {
                JSONObject loginSettings = settings.getJSONObject("loginSettings");
                LoginSettingsManager.getInstance().save(loginSettings);
            } catch (JSONException e) {
                ;
            }

            AppConfig config = AppConfig.getInstance();
            // Each value is committed right after it is put. A missing baseUrl skips everything
            // after it; a missing apiKey leaves the already committed baseUrl in place.
            String baseUrl = settings.getString("baseUrl");
            config.getEditor().putString("SHARED_PREFERENCE_GS_API", baseUrl);
            config.getEditor().commit();
            config = AppConfig.getInstance();
            String apiKey = settings.getString("apiKey");
            config.getEditor().putString("SHARED_PREFERENCE_GS_API_KEY", apiKey);
            config.getEditor().commit();
            JSONObject apiCapabilities = settings.getJSONObject("apiCapabilities");
            new ThemePrefs(apiCapabilities, 0);
        } catch (JSONException | NullPointerException e) {
            ;
        }

        try {
            // A missing tiles array ends parsing silently with no tiles added, which triggers the
            // no-data error below.
            JSONArray tileArray = response.getJSONArray("tiles");
            int length = tileArray.length();

            for (int i = 0; i < length; ++i) {
                // A non-object entry throws JSONException, which ends the loop and keeps only the
                // tiles added before it.
                JSONObject tileJson = tileArray.getJSONObject(i);

                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    // Tiles are appended in array order; one whose constructor throws IOException
                    // is skipped and the rest still load.
                    this.tiles.add(new HomeTile(tileJson));
                } catch (IOException e) {
                    ;
                }
            }
        } catch (JSONException e) {
            ;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // This overrides any earlier server error: with errorId 4 and no tiles, the code becomes
        // 1005 and the no-data title and description replace the account messages.
        if (this.tiles.size() == 0) {
            getError().setCode(1005);
            getError().setError(App.instance.getResources().getString(R.string.HOME_LIST_NO_DATA_FOUND_ERROR_TITLE));
            getError().setDescription(App.instance.getResources().getString(R.string.HOME_LIST_NO_DATA_FOUND_ERROR_DESCRIPTION));
        }

        if (getError().getCode() == 0) {
            // The request itself is the response, so the callback reads tiles and layout from it.
            this.listener.onRequestSucceeded(this, this);
        } else {
            this.handleErrorResponse(getError());
        }

    }
}
