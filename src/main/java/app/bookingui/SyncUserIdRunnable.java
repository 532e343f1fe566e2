/*
 * After a successful request (variant 0), it sends a follow-up ServiceRequest that describes the
 * user, the activity's module and its source type. It then records in preferences that the sync
 * was sent. The request's callback is a new dispatcher with variant 2, so that request's outcome
 * leads to LogoutRunnable. Any other variant only clears and finishes the activity.
 */
package app.bookingui;

import android.content.SharedPreferences;

import com.albelix.blClass.BLLoginActivity;

import app.clubs.ServiceRequest;
import app.config.AppConfig;
import repository.UserRepository;
import app.user.AppUserModel;

public final class SyncUserIdRunnable implements Runnable {

    public final int variant;
    public final LoginCallbackDispatcher dispatcher;

    public SyncUserIdRunnable(LoginCallbackDispatcher dispatcher, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        if (variant == 0) {
            BLLoginActivity activity = dispatcher.activity;
            AppUserModel user = dispatcher.user;
            ServiceRequest request = new
                    ServiceRequest(new LoginCallbackDispatcher(activity, user,
                    2), 18);

            AppUserModel supportUser;

            // Looks up the stored user by the module's provider id; with no module or no id,
            // externalId and username are left off the request.
            if (activity.getModule() != null && activity.getModule().getProviderIdAsString() != null)
            {
                supportUser = UserRepository.getUserByProviderId(activity.getModule().getProviderIdAsString());
            }
            else
            {
                supportUser = null;
            }
            if (supportUser != null) {
                request.putString("externalId", supportUser.getMemberId());
            }
            if (activity.getModule() != null) {
                request.putObject(activity.getModule().getIdentityProviderId(), "providerId");
            }

            if (supportUser != null) {
                request.putString("username", supportUser.getUserName());
            }

            request.putObject(activity.getSourceInfo().getSourceType(),"sourceType");

            request.execute();

            SharedPreferences.Editor editor =
                    AppConfig.getInstance().getEditor();
            // The flag is written right after execute() returns, without reference to the
            // request's outcome.
            editor.putBoolean("SyncBLUserIdStatus", true);
            editor.apply();
        }
        else{
            dispatcher.activity.clearAndFinish();
        }
    }
}
