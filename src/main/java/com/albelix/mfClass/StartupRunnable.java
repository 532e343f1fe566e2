/*
 * A Runnable whose mode picks one startup task. Modes 0, 1, 2 and 6 do nothing. Mode 3 sends a
 * ServiceRequest only when the user-consent dirty preference is set. Mode 4 records the app start
 * time, clears the userRegistrationUpdate flag and reports a session-update success event. Mode 5
 * loads EmojiCompat inside a trace section. Any other mode starts ConversationManager's
 * subscription thread.
 */
package com.albelix.mfClass;

import android.content.SharedPreferences;
import android.os.Trace;

import accounts.CommonUtils;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ConversationManager;
import session.UserSessionUpdater;

public final class StartupRunnable implements Runnable {
    public final int mode;

    public StartupRunnable(int i) {
        mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                // A missing preference reads as false, so nothing is sent until something marks
                // consent as dirty.
                if (CommonUtils.getBooleanPreference("SHARED_PREFERENCE_USER_CONSENT_DIRTY_KEY", false)) {
                    new ServiceRequest(7).execute();
                    return;
                }
                return;
            case 4:
                App app = App.instance;
                // Wall-clock milliseconds, stored on the App class as a static field.
                App.appStartTime = System.currentTimeMillis();
                SharedPreferences.Editor editorEdit = AppConfig.getInstance().getEditor();
                editorEdit.putBoolean("userRegistrationUpdate", false);
                // apply writes the preference to disk asynchronously, so the next read in memory
                // already sees false.
                editorEdit.apply();
                AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.USER_SESSION_UPDATE_SUCCESS.getValue(), "eventType");
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                return;
            case 5:
                try {
                    int i = android.os.Build.VERSION.SDK_INT;
                    // Every beginSection must be matched by an endSection on the same thread. The
                    // catch ends the section before rethrowing, and the normal path ends it after
                    // the load.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // EmojiCompat.get throws if EmojiCompat was never configured, so the load is
                    // attempted only when it was.
                    if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                        androidx.emoji2.text.EmojiCompat.get().load();
                    }
                } catch (Throwable th) {
                    int i2 = android.os.Build.VERSION.SDK_INT;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                return;
            case 6:
                return;
            default:
                try {
                    // Failures are printed and swallowed so the thread running this task is not
                    // interrupted.
                    ConversationManager.getInstance().startSubscriptionThread();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    private final void noOp() {
    }

    private final void idle() {
    }

    private final void skip() {
    }

    private final void ignore() {
    }

    /**
     * Always selects mode 4, the session-update task, whatever updater is passed.
     */
    public StartupRunnable(UserSessionUpdater userSessionUpdater) {
        mode = 4;
    }
}
