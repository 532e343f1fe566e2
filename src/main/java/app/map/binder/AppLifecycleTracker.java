/*
 * Tracks whether the app is in the foreground by counting started activities and skipping those
 * AppUtils.isExcludedActivity rejects. The first start after a count of zero runs the
 * return-to-foreground work: session reset, sync client teardown, notification cleanup, login
 * check, locale and account resync. The stop that brings the count back to zero sends an APP_CLOSE
 * analytics event with the session's length and stores the close time. Pause, create, resume and
 * destroy only update the activity references and the pause timestamp.
 */
package app.map.binder;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.albelix.myfitapplib.App;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AccountSyncManager;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.AppSyncClientHolder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.LoginFlowHandler;

import app.support.AppHelper;
import app.clerk.ClerkAuthCoordinator;
import app.config.AppConfig;
import app.clubs.ServiceRequest;

import java.util.Date;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    // Number of started activities; zero means the app is in the background
    public int startedCount;
    /**
     * Wall-clock milliseconds at which the current foreground period began, set on the 0→1 start
     * and read on the 1→0 stop.
     */
    public long start;
    /**
     * Time of the most recent pause of any activity, including switches inside the app; zero until
     * the first pause, which skips the resync check on first launch.
     */
    public long pauseTime;
    /**
     * Set on stop, pause and destroy, so it names the activity most recently leaving the screen.
     */
    public Activity lastActivity;
    /**
     * Set on create, start, resume and pause; the login flow below is started on it.
     */
    public Activity currentActivity;

    @Override
    public final void onActivityStopped(Activity activity) {
        // Recorded before the exclusion check, so excluded activities still become lastActivity.
        lastActivity = activity;
        // Excluded activities are not counted when they start, so they are not counted when they stop.
        if (AppUtils.isExcludedActivity(activity))
            return;
        startedCount = startedCount - 1;
        if (startedCount == 0) {
            // Duration of the whole foreground period, e.g. start 1,000,000 and stop 1,045,000
            // give 45000 ms.
            long elapsedTime = System.currentTimeMillis() - start;

            AnalyticsEventRecorder absRecorder = new AnalyticsEventRecorder();
            absRecorder.putHeadParam(new Integer(EventSourceType.NATURAL.getValue()), "sourceTypeId");
            absRecorder.putHeadParam(AnalyticsEvent.APP_CLOSE.getValue(), "eventType");
            absRecorder.putHeadParam(elapsedTime, "duration");
            absRecorder.sendEvent();

            AppConfig appConfig = AppConfig.getInstance();
            appConfig.getEditor().putLong("SHARED_PREFERENCE_APP_CLOSE_TIME", new Date().getTime());
            // commit writes synchronously, so the close time is stored before the process can be
            // stopped in the background.
            appConfig.getEditor().commit();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (AppUtils.isExcludedActivity(activity))
            return;

        // The check must come before the increment at the end, so this block runs only on the 0→1
        // transition.
        if (startedCount == 0) {
            start = System.currentTimeMillis();
            // Starts a new session unless the app was recently active.
            if (!App.isRecentlyActive()) {
                AppConfig.getInstance().resetSessionId();
            }

            // Drops any live sync client and clears both references to it, so none survives into
            // the new foreground period.
            if (null != AppSyncClientHolder.client) {
                AppSyncClientHolder.client.disconnect();
                AppConfig.getInstance().apiClient = null;
                AppSyncClientHolder.client = null;
            }
            AppInstallationManager.getInstance();
            AppInstallationManager.instance = null;
            AppConfig.getInstance().clearConversationNotifications();
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(237);
            ConversationManager.getInstance().startSubscriptionThread();

            // The two flags are always set as opposites, telling later code whether the app came
            // up through the splash screen.
            if (activity instanceof SplashActivity) {
                AppConfig.getInstance().openedFromSplash = true;
                AppConfig.getInstance().openedFromOtherScreen = false;
            } else {
                AppConfig.getInstance().openedFromSplash = false;
                AppConfig.getInstance().openedFromOtherScreen = true;

                AppConfig.onAppForeground();
                // A config refresh is requested only when the stored config is stale and
                // background work is allowed.
                if (AppConfig.getInstance().isConfigStale() && AppUtils.canRunBackgroundTasks()) {
                    new ServiceRequest(new AppHelper(17), 3, (byte) 0).execute();
                }
                if (!ClerkAuthCoordinator.shared.getHasSession()) {
                    if (!AppUtils.isExcludedActivity(currentActivity)) {
                        LoginFlowHandler.getInstance().start(currentActivity, "app.refresh", AppConfig.getInstallationId(), null, new ReedSolomonDecoder(this, 1));
                    }
                }
            }
            // Set on every return to the foreground, not only after a registration.
            SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
            editor.putBoolean("userRegistrationUpdate", true);
            editor.apply();
            String cachedSelectedLang = AppConfig.getInstance().getSelectedLanguage();
            // Rebuilds the shared base context in the selected language so that it matches the
            // per-activity localisation.
            if (cachedSelectedLang != null) {
                App.baseContext = AppConfig.getInstance().createLocalizedContext(App.instance, AppConfig.getInstance().getSelectedLanguage());
            }
            if (pauseTime != 0) {
                long notificationTime = System.currentTimeMillis() - pauseTime;
                String notificationTimeDiff = Long.toString(notificationTime);
                // Resyncs accounts after more than 10 seconds in the background
                if (notificationTime > 10000) {
                    AccountSyncManager.getInstance().syncAccounts();
                }
            }
        }
        startedCount = startedCount + 1;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = activity;
        lastActivity = activity;
        pauseTime = System.currentTimeMillis();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        lastActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
