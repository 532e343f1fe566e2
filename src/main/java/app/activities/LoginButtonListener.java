/*
 * Handles a click in GSLoginActivity. Mode 0 finishes the activity and any other mode calls
 * GSLoginActivity.login on it.
 */
package app.activities;

import android.view.View;

import com.albelix.gsActivity.GSLoginActivity;

public final class LoginButtonListener implements View.OnClickListener {
    public final int mode;
    public final GSLoginActivity activity;

    public LoginButtonListener(GSLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                GSLoginActivity.login(this.activity);
                return;
        }
    }
}
