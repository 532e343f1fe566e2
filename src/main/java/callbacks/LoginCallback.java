/*
 * Ends a login request on a BaseLoginActivity. Both outcomes first hide the progress, then either
 * finish the screen or show the error's description as a short toast.
 */
package callbacks;

import android.widget.Toast;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.login.BaseLoginActivity;
import request.ApiError;

/**
 * Result of a login request sent from a login screen. Kind 21 is the staff login: the request has
 * already stored the trainer, so success closes the screen with result code 5 (the caller reloads
 * its page); a failure dismisses the progress and shows the error.
 */
public final class LoginCallback implements ApiCallback {
    public final BaseLoginActivity activity;
    public final int kind;

    public LoginCallback(BaseLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so the UI work is safe from a background callback.
        activity.runOnUiThread(() -> {
            activity.hideProgress();
            activity.clearAndFinish();
        });
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        activity.runOnUiThread(() -> {
            activity.hideProgress();
            // The toast shows whatever description the ApiError carries.
            Toast.makeText(activity, error.getDescription(), Toast.LENGTH_SHORT).show();
        });
    }
}
