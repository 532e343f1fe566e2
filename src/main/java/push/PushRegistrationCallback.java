/*
 * Handles the reply to a push re-registration by updating one stored flag.
 */
package push;

import android.content.SharedPreferences;

import app.config.AppConfig;
import com.albelix.myfitapplib.App;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Result of the push re-registration sent when the app comes back with "userRegistrationUpdate"
 * set: success clears the flag, failure leaves it so the next start tries again.
 */
public final class PushRegistrationCallback implements RequestCallback {
    public final App app;

    public PushRegistrationCallback(App app) {
        this.app = app;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
        editor.putBoolean("userRegistrationUpdate", false);
        // apply writes the change to memory at once and to disk in the background, so this
        // callback does not wait on storage.
        editor.apply();
    }
}
