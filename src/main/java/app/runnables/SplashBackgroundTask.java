/*
 * Runs one of two splash-screen jobs chosen by mode. Mode 0 uploads stored crash records as
 * analytics events and marks each sent record as synced in the crash database. Any other mode
 * shows a blocking dialog saying the data migration failed.
 */
package app.runnables;

import android.content.Context;

import com.albelix.crashTracker.CrashDatabase;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;


import java.util.List;

import net.zetetic.database.R;

import app.crash.Crash;

import androidx.appcompat.app.AlertDialog;

import com.albelix.v2.memberShip.ui.DialogClickListener;

public final class SplashBackgroundTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashBackgroundTask(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    public final void run() {
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;
        switch (mode) {
            case 0: {
                int initialState = SplashActivity.INITIAL_STATE;
                // All crashes are read only to check that some exist, and the unsynced ones are
                // queried again below, so a database holding only synced crashes ends at the early
                // return.
                List<Crash> crashes = CrashDatabase.getInstance(splashActivity.getApplicationContext()).crashDao().getAllCrashes();
                Context applicationContext = splashActivity.getApplicationContext();
                if (crashes != null && !crashes.isEmpty() && applicationContext != null) {
                    try {
                        CrashDatabase crashDatabase = CrashDatabase.getInstance(applicationContext);
                        // Each condition returns without sending anything: there is no database
                        // instance, or the unsynced list is null or empty.
                        if (crashDatabase == null || (crashes = crashDatabase.crashDao().getUnsyncedCrashes()) == null || crashes.isEmpty()) {
                            return;
                        }
                        for (Crash crash : crashes) {
                            // Failures are caught per crash, so one bad record does not stop the
                            // rest, and a crash whose send throws before setSynced stays unsynced
                            // and is picked up again the next time this runs.
                            try {
                                AnalyticsEventRecorder recorder = splashActivity.getEventRecorder();
                                // Here the value comes first and the name second, the reverse of
                                // the putDetailParam calls below.
                                recorder.putHeadParam(AnalyticsEvent.APP_CRASH.getValue(), "eventType");
                                recorder.putHeadParam(applicationContext.getPackageName(), "bundleName");
                                recorder.putDetailParam("timeStamp", crash.getTimestamp());
                                recorder.putDetailParam("stackTrace", crash.getStackTrace());
                                recorder.putDetailParam("thread", crash.getThread());
                                recorder.putDetailParam("reason", crash.getReason());
                                recorder.putDetailParam("appVersion", crash.getAppVersion());
                                recorder.putDetailParam("userId", crash.getUserId());
                                recorder.putDetailParam("buildNumber", crash.getBuildNumber());
                                recorder.putDetailParam("osVersion", crash.getOsVersion());
                                recorder.putDetailParam("metaData", crash.getMetaData());
                                recorder.isCrashEvent = Boolean.TRUE;
                                recorder.sendEvent();
                                recorder.submitRecordsAsync();
                                // A record is marked synced only after sendEvent and
                                // submitRecordsAsync return, and is then saved, so
                                // getUnsyncedCrashes leaves it out next time.
                                crash.setSynced(Boolean.TRUE);
                                crashDatabase.crashDao().updateCrash(crash);
                            } catch (Exception ignored) {
                            }
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            }
            default: {
                int initialState = SplashActivity.INITIAL_STATE;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(splashActivity);
                alertDialogBuilder.setTitle(alertDialogBuilder.getContext().getText(R.string.app_name));
                alertDialogBuilder.setMessage(splashActivity.getString(com.albelix.abbeycroftleisure.R.string.realm_to_room_migration_failed_message));
                // Not cancelable and with one button, so the user can only dismiss it with OK,
                // which DialogClickListener in mode 2 handles.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(splashActivity, 2));
                alertDialogBuilder.create().show();
                return;
            }
        }
    }
}
