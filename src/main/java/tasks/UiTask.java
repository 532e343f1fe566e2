/*
 * Runs UI work for a web screen on the main thread. Kind 12 shows a long toast saying that a file
 * could not be saved.
 */
package tasks;

import android.widget.Toast;

import com.albelix.myfitapplib.ActivityWebView;

/**
 * Posted to the UI thread by web screens (kind 12: a base64 download could not be saved).
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final ActivityWebView activity;
    public final Exception error;

    public UiTask(int kind, ActivityWebView activity, Exception error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        if (kind == 12) {
            // If the exception has no message, Java string concatenation shows "null" in the
            // toast.
            Toast.makeText(activity, "Failed to save file: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
