/*
 * Leaves the splash screen in one of two ways chosen by mode: mode 0 opens the main screen in a
 * fresh task, and any other mode opens the rooted-device screen.
 */
package app.runnables;

import android.content.Intent;

import com.albelix.abbeycroftleisure.R;
import com.albelix.home.MainActivity;
import com.albelix.home.RootedDeviceActivity;
import com.albelix.splash.SplashActivity;

public final class SplashNavigationTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;
        switch (mode) {
            case 0:
                Intent intent = new Intent(splashActivity, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the splash and any older activities from the
                // back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Forward any deep link the splash screen was launched with
                Intent launchIntent = splashActivity.getIntent();
                if (launchIntent != null) {
                    if (launchIntent.getData() != null) {
                        intent.setData(launchIntent.getData());
                    }
                    // Both the data URI and the "link" extra are copied, so the main screen
                    // receives the same deep link.
                    if (launchIntent.hasExtra("link")) {
                        intent.putExtra("link", launchIntent.getStringExtra("link"));
                    }
                }
                splashActivity.startActivity(intent);
                splashActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                splashActivity.finish();
                return;
            default:
                splashActivity.hideProgress();
                // The splash is not finished here, so it stays beneath the rooted-device screen.
                splashActivity.startActivity(new Intent(splashActivity, (Class<?>) RootedDeviceActivity.class));
                return;
        }
    }
}
