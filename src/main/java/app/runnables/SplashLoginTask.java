/*
 * Continues splash startup after a login step. Mode 0 first resets the identity attempt counter
 * and removes the pending external user named by the holder's payload.
 */
package app.runnables;

import com.albelix.splash.SplashActivity;

import app.config.AppConfig;

public final class SplashLoginTask implements Runnable {
    public final int mode;
    public final TaggedHolder task;

    public SplashLoginTask(TaggedHolder taggedHolder, int mode) {
        this.mode = mode;
        this.task = taggedHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TaggedHolder taggedHolder = this.task;
                ((SplashActivity) taggedHolder.owner).pendingIdentityAttempts = 0;
                try {
                    // If this throws, the exception is swallowed and startup is not resumed by
                    // this task.
                    AppConfig.getInstance().removePendingExternalUser((String) taggedHolder.payload);
                    ((SplashActivity) taggedHolder.owner).proceedWithStartup();
                } catch (Exception ignored) {
                }
                return;
            default:
                ((SplashActivity) this.task.owner).proceedWithStartup();
                return;
        }
    }
}
