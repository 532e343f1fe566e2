/*
 * Runs after the splash auth call. Mode 0 marks missing conversations as created for the current
 * account's member and resumes startup, while any other mode finishes the splash.
 */
package app.runnables;

import app.config.AppConfig;
import app.user.AppUserModel;
import repository.UserRepository;

public final class SplashUserTask implements Runnable {
    public final int mode;
    public final SplashAuthCallbacks callbacks;

    public SplashUserTask(SplashAuthCallbacks splashAuthCallbacks, int mode) {
        this.mode = mode;
        this.callbacks = splashAuthCallbacks;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SplashAuthCallbacks splashAuthCallbacks = this.callbacks;
        switch (mode) {
            case 0:
                AppUserModel currentUser = UserRepository.getMFUserForCurrentAccount();
                // If the current account has no user, the marking is skipped but startup still
                // continues.
                if (currentUser != null) {
                    AppConfig.markMissingConversationsCreated(currentUser.getMemberId());
                }
                splashAuthCallbacks.activity.proceedWithStartup();
                return;
            default:
                splashAuthCallbacks.activity.finishSplash();
                return;
        }
    }
}
