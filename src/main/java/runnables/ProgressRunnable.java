/*
 * Holds the kind, the flag and the activity so that one show or hide can be queued and run later.
 * The values are checked only when run executes.
 */
package runnables;

import android.app.Activity;

import app.map.binder.BaseActivity;

/**
 * Runs on an activity's UI thread. Kind 3 shows (flag true) or hides (flag false) the activity's
 * progress overlay; other kinds do nothing.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Activity activity;

    public ProgressRunnable(int kind, boolean flag, Activity activity) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any kind but 3, or an activity that is not a BaseActivity, makes run do nothing rather
        // than throw a ClassCastException.
        if (kind == 3 && activity instanceof BaseActivity) {
            if (flag) {
                ((BaseActivity) activity).showProgress();
            } else {
                ((BaseActivity) activity).hideProgress();
            }
        }
    }
}
