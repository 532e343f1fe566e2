/*
 * Handles the splash screen's migration and account-cleanup results and passes each outcome to a
 * task on the activity's UI thread. onResult finishes the data migration: it clears the cached
 * club and credentials, wipes local users when the result is false, and records the migration as
 * done. For the auth callbacks, modes 0 and 2 dispatch numbered tasks, and mode 2 success also
 * prunes external users missing from the returned profile. The default mode logs analytics for
 * anonymous user creation and then continues or ends startup through SplashRetryTask.
 */
package app.runnables;

import android.content.SharedPreferences;

import androidx.compose.material3.v6_2;

import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.mfClass.DispatchTask;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.OnResultCallback;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.courses.CourseTask;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.auth2.Callback;
import app.config.AppConfig;
import app.user.AppUserModel;
import repository.UserRepository;
import request.ApiError;

import accounts.AccountSummary;
import accounts.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class SplashMigrationCallbacks implements ApiCallback, OnResultCallback {
    public final int mode;
    public final SplashActivity activity;

    public SplashMigrationCallbacks(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public void onResult(Boolean result, ApiError apiError) {
        AppConfig.getInstance().cachedClub = null;
        Callback.clearCredentials();
        // Only an explicit false triggers the wipe, while true or null keeps the stored users.
        if (Boolean.FALSE.equals(result)) {
            AppConfig.getInstance().setMfUser(null);
            try {
                // Waits at most 10 seconds for the deletion, and a timeout or failure is ignored,
                // so the migration is still marked done.
                AppUserRepository.getInstance().deleteAllAsync().get(10000, TimeUnit.MILLISECONDS);
            } catch (Exception ignored) {}
        }
        SplashActivity splashActivity = this.activity;
        // Written whatever the result, so the migration counts as complete even after a failed
        // run.
        splashActivity.getSharedPreferences("realm_to_room_migration", 0).edit().putBoolean("all_migrated", true).apply();
        splashActivity.runOnUiThread(new CourseTask(this, 27));
    }
    @Override
    public void onSuccess(ApiRequest apiRequest, Object response) {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = this.activity;
                splashActivity.runOnUiThread(new CourseTask(this, 25));
                break;
            case 2:
                UserProfile userProfile = (UserProfile) response;
                Iterator<AppUserModel> it = UserRepository.getAllExternalUsers().iterator();
                while (it.hasNext()) {
                    AppUserModel next = it.next();
                    boolean found = false;
                    // An external user is kept only if some account in the profile has the same
                    // providerId, so with no accounts at all every external user is removed.
                    if (userProfile.accounts.size() > 0) {
                        ArrayList<AccountSummary> list = userProfile.accounts;
                        Iterator<AccountSummary> it2 = list.iterator();
                        while (it2.hasNext()) {
                            if (it2.next().providerId.equals(next.getProviderId())) {
                                found = true;
                            }
                        }
                    }
                    if (!found) {
                        UserRepository.removeUserByProvider(next.getProviderId());
                    }
                }
                SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
                // Stored only after the pruning loop has gone through all external users.
                editor.putBoolean("migrateLogoutIssue", true);
                editor.apply();
                this.activity.runOnUiThread(new CourseTask(this, 29));
                break;
            default:
                SplashActivity splashActivity2 = this.activity;
                AnalyticsEventRecorder recorder = splashActivity2.getEventRecorder();
                v6_2.v(AnalyticsEvent.CREATE_ANONYMOUS_USER_SUCCESS, recorder, "eventType", "sourceId", null);
                recorder.putResponseInfo(apiRequest, true);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                // SplashRetryTask mode 0 flags the installation for an update and resumes startup.
                splashActivity2.runOnUiThread(new SplashRetryTask(this, 0));
                break;
        }
    }

    @Override
    public void onError(ApiRequest apiRequest, ApiError apiError) {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = this.activity;
                splashActivity.runOnUiThread(new DispatchTask(this, apiError, apiRequest, 20));
                break;
            case 2:
                this.activity.runOnUiThread(new DispatchTask(this, apiError, apiRequest, 24));
                break;
            default:
                // On failure the installation update is requested here directly, and
                // SplashRetryTask mode 1 then finishes the splash.
                AppConfig.setNeedToUpdateInstallation(true);
                AppInstallationManager.updateAppInstallation();
                SplashActivity splashActivity2 = this.activity;
                AnalyticsEventRecorder recorder = splashActivity2.getEventRecorder();
                v6_2.v(AnalyticsEvent.CREATE_ANONYMOUS_USER_FAILED, recorder, "eventType", "sourceId", null);
                recorder.putErrorParams(apiError);
                recorder.putResponseInfo(apiRequest, false);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                splashActivity2.runOnUiThread(new SplashRetryTask(this, 1));
                break;
        }
    }
}
