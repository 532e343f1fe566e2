/*
 * Gathers the splash screen's request, auth and navigation callbacks in one object whose mode
 * picks which task runs on the activity's UI thread. Request failure and success each have cases
 * for modes 0 and 2 plus a default, while auth success and error ignore mode. The navigation
 * methods resume startup after the licence check, open licence links as deep links, show error
 * dialogs and toggle the progress indicator.
 */
package app.runnables;

import com.albelix.mfClass.DispatchTask;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.SplashActivity;
import app.map.binder.BaseActivity;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import com.albelix.utils.SourceInfo;
import com.albelix.courses.CourseTask;
import com.albelix.videoPlayer.TaskDispatcher;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import java.util.ArrayList;

public final class SplashCallbacks implements RequestCallback, ApiCallback, NavigationView {
    public final int mode;
    public final SplashActivity activity;

    public SplashCallbacks(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public void setListener(PermissionResponse permissionResponse) {
        SplashActivity splashActivity = this.activity;
        // The flag is set first, so it is already true when proceedWithStartup runs.
        splashActivity.licenceCheckDone = true;
        splashActivity.proceedWithStartup();
    }
    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new TaskDispatcher(7, this, apiError));
                break;
            case 2:
                this.activity.runOnUiThread(new CourseTask(this, 28));
                break;
            default:
                this.activity.runOnUiThread(new DispatchTask(this, apiError, baseRequest, 25));
                break;
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object result) {
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new CourseTask(this, 23));
                break;
            case 2:
                // In mode 2 the result must be an ArrayList, or this throws ClassCastException.
                this.activity.runOnUiThread(new TaskDispatcher(9, this, (ArrayList) result));
                break;
            default:
                this.activity.runOnUiThread(new DispatchRunnable(this, 0));
                break;
        }
    }
    @Override
    public void showMessage(String link) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo(link);
        // The link is flagged as a licence check and opened with a SourceInfo built from 8 and the
        // same link.
        deepLinkInfo.isLicenceCheck = true;
        this.activity.openDeepLink(deepLinkInfo, new SourceInfo(8, link));
    }
    @Override
    public void showDialog(String title, String message) {
        SplashActivity.showErrorDialog(this.activity, title, message);
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, Object result) {
        // Unlike the request callbacks, auth success ignores mode and always expects an ArrayList
        // result.
        this.activity.runOnUiThread(new TaskDispatcher(8, this, (ArrayList) result));
    }

    @Override
    public void setLoading(boolean loading) {
        BaseActivity baseActivity = this.activity;
        if (loading) {
            baseActivity.showProgress();
        } else {
            baseActivity.hideProgress();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void onError(ApiRequest apiRequest, ApiError apiError) {
        // Error code 1005 gets its own task, 26, and every other code goes to DispatchTask with
        // the error and the request.
        if (apiError.getCode() == 1005) {
            this.activity.runOnUiThread(new CourseTask(this, 26));
        } else {
            this.activity.runOnUiThread(new DispatchTask(this, apiError, apiRequest, 21));
        }
    }

    @Override
    public void openUrl(String url) {
    }
}
