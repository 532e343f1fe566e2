package app.home;

import app.config.AppConfig;

/**
 * Runnable posted with a delay from HomeFragment; mode picks whether the reload is conditional on
 * the pending-refresh flag or always happens.
 */
public final class DelayedRefreshTask implements Runnable {
    public final int mode;
    public final HomeFragment screen;
    public DelayedRefreshTask(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.screen = fragment;
    }
    @Override
    public final void run() {
        // mode 0 reloads only when a refresh is pending, any other mode always reloads
        switch (this.mode) {
            case 0: {
                if (AppConfig.getInstance().refreshPending) {
                    AppConfig.getInstance().refreshPending = false;
                    HomeFragment.loadHomeScreen(this.screen);
                }
                return;
            }
            default: {
                // The flag is cleared before the event is sent so a second run of this task cannot
                // send the app-open event twice.
                if (AppConfig.getInstance().appOpenPending) {
                    AppConfig.getInstance().appOpenPending = false;
                    AppConfig.getInstance().sendAppOpenEvent();
                }
                HomeFragment.loadHomeScreen(this.screen);
            }
        }
    }
}
