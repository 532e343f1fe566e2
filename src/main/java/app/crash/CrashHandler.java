/*
 * Catches uncaught exceptions and turns each into a Crash record with thread, message, formatted
 * stack, and app and user metadata. It saves the record on a separate thread while the crashing
 * thread waits. It then passes the exception on to the handler stored in defaultHandler, if any.
 */
package app.crash;

import android.os.Build;

import com.albelix.crashTracker.CrashDatabase;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.AppUserModel;
import repository.UserRepository;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public CrashDatabase database;

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        String thread2 = thread.toString();

        String reason = exception.toString();

        StringBuilder stringBuilderB = new StringBuilder();

        // Each frame becomes one line such as "at app.Foo.bar(Foo.java:12)" plus a newline; a
        // throwable with no frames gives an empty string.
        for (StackTraceElement stackTraceElement : exception.getStackTrace()) {
            stringBuilderB.append("at ").append(stackTraceElement.toString()).append("\n");
        }

        String stackTrace1 = stringBuilderB.toString();

        JSONObject metaData = new JSONObject();

        try {
            // Without an application instance the JSON stays empty but not null, so Crash gets
            // empty strings for version, build, OS and user. A JSONException partway through keeps
            // the keys already put.
            if(App.instance!=null){
                metaData.put("buildNo", App.instance.getVersionCode());
                metaData.put("appVersion", App.instance.getVersionName());
                App.instance.getClass();
                metaData.put("osVersion", Build.VERSION.RELEASE);

                AppUserModel currentUser = UserRepository.getMFUserForCurrentAccount();
                // With no current user or no member id the key is skipped, which Crash turns into
                // an empty userId.
                if (currentUser == null || currentUser.getMemberId() == null) {

                }else
                {
                    metaData.put("userId", currentUser.getMemberId());
                }


            }
        } catch (JSONException ignored) {
        }

        Crash craschReport = new Crash(thread2, reason,stackTrace1,metaData);

        // Hand the report to a background thread.
        Thread saveThread = new Thread(new androidx.compose.ui.contentcapture.c_2(22, this, craschReport));
        saveThread.start();
        try {
            saveThread.join();
        } catch (InterruptedException ignored) {
            // An interrupt ends the wait early; the flag is set again and the handler still chains
            // to the previous one.
            Thread.currentThread().interrupt();
        }

        // The previous handler is called last because it usually ends the process, so the save
        // thread is waited for first.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, exception);
        }
    }


}
