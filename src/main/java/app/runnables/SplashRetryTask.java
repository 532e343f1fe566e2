/*
 * Follows anonymous user creation. Mode 0 marks the installation as needing an update, updates it
 * if needed and resumes startup, while any other mode finishes the splash.
 */
package app.runnables;

import app.config.AppConfig;
import com.albelix.utils.AppInstallationManager;

public final class SplashRetryTask implements Runnable {
    public final int mode;
    public final SplashMigrationCallbacks callbacks;

    public SplashRetryTask(SplashMigrationCallbacks splashMigrationCallbacks, int mode) {
        this.mode = mode;
        this.callbacks = splashMigrationCallbacks;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppConfig.setNeedToUpdateInstallation(true);
                AppInstallationManager.updateAppInstallationIfNeeded();
                this.callbacks.activity.proceedWithStartup();
                break;
            default:
                // No installation update is requested here, because the failure path in
                // SplashMigrationCallbacks already did it.
                this.callbacks.activity.finishSplash();
                break;
        }
    }
}
