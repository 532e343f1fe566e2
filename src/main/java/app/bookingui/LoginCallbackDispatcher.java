/*
 * Hands the outcome of login-related requests to the activity's UI thread through runOnUiThread.
 * ApiCallback results and errors are wrapped in a CallbackRunnable that carries this dispatcher,
 * the payload, the request and a tag of 12 or 13. RequestCallback outcomes go into one of two
 * runnables, which read activity and user back from this dispatcher's public fields.
 */
package app.bookingui;

import com.albelix.blClass.BLLoginActivity;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.booking2.CallbackRunnable;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

// The variant picks the runnable used for request results:
// variant 1 uses SyncUserIdRunnable, every other variant uses LogoutRunnable.
public final class LoginCallbackDispatcher implements ApiCallback, RequestCallback {

    public final int variant;
    public final BLLoginActivity activity;
    public final AppUserModel user;

    public LoginCallbackDispatcher(BLLoginActivity activity, AppUserModel user, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        activity.runOnUiThread(new CallbackRunnable(this, result, request, 12));
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        activity.runOnUiThread(new CallbackRunnable(this, error, request, 13));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // The second argument tells the runnable the request succeeded (0); onRequestFailed passes
        // 1 for the same runnable types.
        if (variant == 1) {
            activity.runOnUiThread(new SyncUserIdRunnable(this, 0));
        } else {
            activity.runOnUiThread(new LogoutRunnable(this, 0));
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        if (variant == 1) {
            activity.runOnUiThread(new SyncUserIdRunnable(this, 1));
        } else {
            activity.runOnUiThread(new LogoutRunnable(this, 1));
        }
    }
}
