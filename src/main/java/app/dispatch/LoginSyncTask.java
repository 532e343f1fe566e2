/*
 * Runs on the UI thread after a sync request answers. On success (kind 0) it sends a
 * ServiceRequest carrying the stored member's external id and username, the identity provider id
 * and the login source type, with a new LoginCallbacks of kind 4 to take its result. It then sets
 * the SyncBLUserIdStatus flag in shared preferences. Any other kind only clears and finishes the
 * login activity.
 */
package app.dispatch;

import android.content.SharedPreferences;

import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.user.AppUserModel;
import com.albelix.legend.LegendLoginActivity;
import repository.UserRepository;

// Deferred UI-thread task for the sync response paths.
public final class LoginSyncTask implements Runnable {
    public final int kind;
    public final LoginCallbacks owner;
    public LoginSyncTask(LoginCallbacks o, int k) { kind = k; owner = o; }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                LoginCallbacks callbacks = owner;
                LegendLoginActivity activity = callbacks.activity;
                AppUserModel model = callbacks.callback;
                activity.getClass();
                // Kind 4 is not 3, so this request's results go through LoginCallbacks' default
                // path to LoginLogoutTask rather than back into this task.
                ServiceRequest request = new ServiceRequest(new LoginCallbacks(activity, model, 4), 18, (byte) 0);
                AppUserModel user;
                // The stored user is found by the module's provider id string. With no module or
                // no such string, user stays null and both externalId and username are left out of
                // the request.
                if (activity.getModule() != null && activity.getModule().getProviderIdAsString() != null) {
                    user = UserRepository.getUserByProviderId(activity.getModule().getProviderIdAsString());
                } else {
                    user = null;
                }
                if (user != null) {
                    request.addParam("externalId", user.getMemberId());
                }
                // providerId is left out when there is no module, as in the lookup above.
                if (activity.getModule() != null) {
                    request.putObject(activity.getModule().getIdentityProviderId(), "providerId");
                }
                if (user != null) {
                    request.addParam("username", user.getUserName());
                }
                // Unlike the module, the login source is not null-checked, so a null source throws
                // here before execute is reached.
                request.putObject(activity.getLoginSource().getSourceType(), "sourceType");
                request.execute();
                // The flag is set here rather than in the kind 4 callback, so it does not depend
                // on how that callback turns out.
                SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
                editor.putBoolean("SyncBLUserIdStatus", true);
                editor.apply();
                break;
            }
            default: {
                owner.activity.clearAndFinish();
                break;
            }
        }
    }
}
