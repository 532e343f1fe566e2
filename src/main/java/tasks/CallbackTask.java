/*
 * Runs on the UI thread after a request finishes. Kind 12 hides the login screen's progress
 * indicator, and every other kind does nothing.
 */
package tasks;

import app.activities.LoginCallbacks;

/**
 * Posted to the UI thread when a request finishes (kind 12: a mode 0 login request succeeded; the
 * login screen stops showing progress, the reply itself is not used).
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object request;

    public CallbackTask(int kind, Object owner, Object request) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // owner must be a LoginCallbacks whose activity is set; request is not read here.
        if (kind == 12) {
            ((LoginCallbacks) owner).activity.hideProgress();
        }
    }
}
