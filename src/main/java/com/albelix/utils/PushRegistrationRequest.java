/*
 * Builds the authenticated push registration request to the API's /proxy/push/register.php and
 * records the installation id the server returns. The constructor gathers locale, app, device,
 * club and notification settings as named string fields. handleSuccessResponse stores
 * appInstallationId as a string in AppConfig's preferences and reports to the listener, and every
 * failure path goes through handleErrorResponse.
 */
package com.albelix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.albelix.abbeycroftleisure.R;
import com.albelix.fcm.MFFcmMessagingService;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import app.config.AppConfig;
import app.config.ClubService;
import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;
import app.support.AppHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushRegistrationRequest extends AuthenticatedRequest {

    public int installationId;

    public PushRegistrationRequest(RequestCallback listener) {
        super(listener);
        this.url = Preferences.getApiBaseUrl(App.instance).concat("/proxy/push/register.php");
        this.requiresAuth = true;

        putString2("loc", Locale.getDefault().toString());
        putString2("task", "registerAndroid");
        putString2("appid", AppConfig.getAppId());
        putString2("appname", App.instance.getAppLabel());
        putString2("appver", App.instance.getVersionName());
        new AppHelper(App.instance);
        putString2("id", AppHelper.deviceId.toString());
        putString2("uid", AppHelper.deviceId.toString());
        putString2("devname", "");
        putString2("devmodel", Build.MODEL);
        putString2("devver", Build.VERSION.RELEASE);
        putString2("gcmSupported", "true");


        // If reading the club ids throws, clubsonlist is sent as an empty string.
        String allClubs = "";
        try {
            allClubs = ClubService.getAllIdsAsString();
        } catch (Exception e) {

        }
        putString2("clubsonlist", allClubs);

        int defaultClubId = AppConfig.getInstance().getDefaultClubId();
        String defaultClubString = "";

        // -1 means no default club and gives an empty defclub; 42 becomes "42".
        if (defaultClubId != -1) {
            defaultClubString = Integer.toString(defaultClubId);
        }
        putString2("defclub", defaultClubString);

        SharedPreferences preferences = App.instance.getSharedPreferences("MYFITAPP_PREFS",
            Context.MODE_PRIVATE);
        String scope = preferences.getString("settings_push_scope",
            "defaultClubOnly");

        // The scope preference defaults to "defaultClubOnly", which subscribes only the default
        // club, and "allClubs" subscribes every listed club; any other stored value sends neither
        // pushscope nor clubssubscribed.
        if (scope.equals("defaultClubOnly")) {
            putString2("pushscope", "defaultClubOnly");
            putString2("clubssubscribed", defaultClubString);
        } else if (scope.equals("allClubs")) {
            putString2("pushscope", "allClubs");
            putString2("clubssubscribed", allClubs);
        }


        putString2("devtoken", MFFcmMessagingService.getRegistrationId());
        // The badge is always disabled and pushsupported is always "yes"; only alert and sound
        // follow the notification setting.
        if (AppUtils.areNotificationsEnabled()) {
            putString2("pushalert", "enabled");
            putString2("pushbadge", "disabled");
            putString2("pushsound", "enabled");
            putString2("pushsupported", "yes");
        } else {
            putString2("pushalert", "disabled");
            putString2("pushbadge", "disabled");
            putString2("pushsound", "disabled");
            putString2("pushsupported", "yes");
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        boolean successful = false;

        try {
            successful = response.getBoolean("success");

            if(successful){
                installationId = response.getInt("appInstallationId");

                AppConfig config = AppConfig.getInstance();
                String appInstalationIdString  = Integer.toString(installationId);
                config.getEditor().putString("SHARED_PREFERENCE_APP_INSTALLATION_ID", appInstalationIdString);
                config.getEditor().commit();


            }
        } catch (JSONException e) {
        }

        // With no listener, nothing is reported, though a returned id is still stored.
        if (successful && this.listener != null) {
            this.listener.onRequestSucceeded(this, this);
        } else if (this.listener != null) {
            // Failures are reported with code 1005 and the generic unknown-error title and
            // message.
            this.getError().setCode(1005);
            this.getError().setErrorResId(R.string.default_unknown_error_title);
            this.getError().setDescriptionResId(R.string.default_unknown_error_message);
            this.handleErrorResponse(this.getError());
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }
}
