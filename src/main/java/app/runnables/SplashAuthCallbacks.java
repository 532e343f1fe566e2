/*
 * Receives request results, auth API results and flash-message actions for the splash screen, and
 * turns each into work on the activity's UI thread. mode, fixed at construction, selects the
 * follow-up to an auth success or error: mode 2 dispatches numbered tasks, while any other mode
 * runs SplashUserTask, which resumes startup on success and finishes the splash on error.
 */
package app.runnables;

import com.albelix.mfClass.DispatchTask;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.courses.CourseTask;
import com.albelix.videoPlayer.TaskDispatcher;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class SplashAuthCallbacks implements RequestCallback, FlashMessageListener, ApiCallback {
    public final int mode;
    public final SplashActivity activity;

    public SplashAuthCallbacks(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }
    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        this.activity.runOnUiThread(new DispatchTask(this, apiError, baseRequest, 19));
    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        SplashActivity splashActivity = this.activity;
        // Progress is shown and the message hidden before startup resumes, so the spinner covers
        // the work that follows.
        splashActivity.showProgress();
        splashActivity.flashMessage.hide(true);
        splashActivity.proceedWithStartup();
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object result) {
        this.activity.runOnUiThread(new CourseTask(this, 24));
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, Object result) {
        // Only mode 2 differs, and every other value, including 0, takes the default branch.
        switch (this.mode) {
            case 2:
                this.activity.runOnUiThread(new TaskDispatcher(11, this, apiRequest));
                break;
            default:
                this.activity.runOnUiThread(new SplashUserTask(this, 0));
                break;
        }
    }

    @Override
    public void onError(ApiRequest apiRequest, ApiError apiError) {
        switch (this.mode) {
            case 2:
                this.activity.runOnUiThread(new DispatchTask(this, apiError, apiRequest, 23));
                break;
            default:
                this.activity.runOnUiThread(new SplashUserTask(this, 1));
                break;
        }
    }
}
