/*
 * Runnable that completes steps of a login on GSLoginActivity, reached through the host's activity
 * field. Mode 0 syncs the current user's profile and then finishes the login with the user,
 * provider id and NATURAL event source. Any other mode only syncs the profile.
 */
package app.activities;

import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.utils.EventSourceType;

public final class LoginUiTask implements Runnable {
    public final GsIdentityTokenCallbacks host;
    public final int mode;

    public LoginUiTask(GsIdentityTokenCallbacks host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        GSLoginActivity activity;
        switch (this.mode) {
            case 0:
                GsIdentityTokenCallbacks callbacks = this.host;
                activity = callbacks.activity;
                // The profile is synced before finishLogin so that finishing sees the updated
                // user.
                activity.syncProfile(activity.currentUser);
                // The activity is read from the host again rather than reused, so finishLogin goes
                // to whatever activity the host holds at that moment.
                activity = callbacks.activity;
                activity.finishLogin(activity.currentUser, activity.providerId, EventSourceType.NATURAL);
                return;
            default:
                activity = this.host.activity;
                activity.syncProfile(activity.currentUser);
                return;
        }
    }
}
