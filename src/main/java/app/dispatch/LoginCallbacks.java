/*
 * Receives results from login-screen requests and posts a small task for each one onto the
 * activity's UI thread through runOnUiThread. For RequestCallback results, kind 3 goes to
 * LoginSyncTask and every other kind to LoginLogoutTask, each with 0 for success and 1 for
 * failure. For ApiCallback results, kind 0 uses ResultTask codes 4 and 5, kind 1 uses
 * SwitchRunnable 20 and ResultTask 6, and the rest use SwitchRunnable 21 and ResultTask 7. The
 * tasks read this object's activity and user model back when they run.
 */
package app.dispatch;

import com.albelix.legend.LegendLoginActivity;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.SwitchRunnable;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

// Login flow callbacks shared across LegendLoginActivity request sites.
public final class LoginCallbacks implements ApiCallback, RequestCallback {
    public final int kind;
    public final LegendLoginActivity activity;
    /**
     * The user model whose token LoginLogoutTask registers after a successful login, and which
     * LoginSyncTask hands on to its follow-up callback.
     */
    public final AppUserModel callback;
    public LoginCallbacks(LegendLoginActivity a, AppUserModel m, int k) { kind = k; activity = a; callback = m; }

    /**
     * The request and error are not passed on, because the failure task reaches the activity only
     * through this object.
     */
    private void loginFailed(BaseRequest req, ApiError error) {
        LoginLogoutTask task = new LoginLogoutTask(this, 1);
        activity.runOnUiThread(task);
    }

    /**
     * Code 0 makes LoginLogoutTask register this model's token before it closes the screen. The
     * response object is not used.
     */
    private void loginSucceeded(BaseRequest req, Object resp) {
        LoginLogoutTask task = new LoginLogoutTask(this, 0);
        activity.runOnUiThread(task);
    }

    /**
     * With code 1, a failed sync only clears and finishes the activity, the same as a failed
     * login.
     */
    private void syncFailed(BaseRequest req, ApiError error) {
        LoginSyncTask task = new LoginSyncTask(this, 1);
        activity.runOnUiThread(task);
    }

    /**
     * Code 0 makes LoginSyncTask build and send a follow-up ServiceRequest, with a new callback of
     * kind 4.
     */
    private void syncSucceeded(BaseRequest req, Object resp) {
        LoginSyncTask task = new LoginSyncTask(this, 0);
        activity.runOnUiThread(task);
    }

    // RequestCallback.
    @Override public void onRequestFailed(BaseRequest req, ApiError error) {
        switch (kind) {
            case 3: syncFailed(req, error); break;
            default: loginFailed(req, error); break;
        }
    }

    @Override public void onRequestSucceeded(BaseRequest req, Object resp) {
        switch (kind) {
            case 3: syncSucceeded(req, resp); break;
            default: loginSucceeded(req, resp); break;
        }
    }

    // ApiCallback.
    @Override public void onSuccess(ApiRequest req, Object resp) {
        // Only kind 0 hands the response to its UI task. Kinds 1 and above pass just this object
        // and the request to SwitchRunnable.
        switch (kind) {
            case 0: {
                ResultTask task = new ResultTask(this, resp, req, 4);
                activity.runOnUiThread(task);
                break;
            }
            case 1: {
                SwitchRunnable runnable = new SwitchRunnable(20, this, req);
                activity.runOnUiThread(runnable);
                break;
            }
            default: {
                SwitchRunnable runnable = new SwitchRunnable(21, this, req);
                activity.runOnUiThread(runnable);
                break;
            }
        }
    }

    /**
     * Every kind forwards the error to a ResultTask and only the code differs; for example, kind 2
     * and kind 9 both give code 7.
     */
    @Override public void onError(ApiRequest req, ApiError error) {
        switch (kind) {
            case 0: {
                ResultTask task = new ResultTask(this, error, req, 5);
                activity.runOnUiThread(task);
                break;
            }
            case 1: {
                ResultTask task = new ResultTask(this, error, req, 6);
                activity.runOnUiThread(task);
                break;
            }
            default: {
                ResultTask task = new ResultTask(this, error, req, 7);
                activity.runOnUiThread(task);
                break;
            }
        }
    }
}
