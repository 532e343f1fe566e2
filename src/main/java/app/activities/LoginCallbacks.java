/*
 * Receives login API results for GSLoginActivity and forwards each one to a task run on the UI
 * thread. mode decides how ApiCallback results are handled. With 0, success goes to CallbackTask
 * and errors to ResultDispatcher. Any other value sends success to GsResponseTask and, on error,
 * records a failed-login analytics event before showing LoginErrorDialogRunner. RequestCallback
 * results ignore mode.
 */
package app.activities;

import androidx.annotation.NonNull;
import androidx.compose.material3.v6_2;

import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsActivity.LoginErrorDialogRunner;
import com.albelix.gsActivity.LoginFailureTask;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import accounts.ResultDispatcher;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import tasks.CallbackTask;

public final class LoginCallbacks implements ApiCallback, RequestCallback {

    public final int mode;
    public final GSLoginActivity activity;
    public final String loginSource;
    public LoginCallbacks(GSLoginActivity activity, String loginSource, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loginSource = loginSource;

    }

    @Override
    public void onSuccess(ApiRequest request, Object parcel) {
        switch (mode){
            case 0:
                activity.runOnUiThread(new CallbackTask(12, this, request));
                break;
            default:
                activity.runOnUiThread(new GsResponseTask(this, parcel, request, 4));
        }


    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        switch (mode){
            case 0:
                activity.runOnUiThread(new ResultDispatcher(this, error, request, 29));
                break;
            default:
                GSLoginActivity activity = this.activity;
                // The analytics event is recorded on the calling thread before the dialog is
                // queued. The current user's member id fills both the memberId and
                // externalIdentityId head parameters, and body and params are left null.
                AnalyticsEventRecorder recorder = activity.newEventRecorder();
                v6_2.v(AnalyticsEvent.SL_LOGIN_USER_FAILED, recorder, "eventType", "sourceId", null);
                recorder.putErrorParams(error);
                recorder.putResponseInfo(request, false);
                recorder.putHeadParam(activity.currentUser.getMemberId(), "memberId");
                recorder.putHeadParam(activity.currentUser.getMemberId(), "externalIdentityId");
                recorder.putResponseParam(null, "body");
                recorder.putResponseParam(null, "params");
                recorder.sendEvent();
                recorder.submitRecordsAsync();

                activity.runOnUiThread(new LoginErrorDialogRunner(this, error));
        }

    }


    @Override
    public void onRequestFailed(BaseRequest apiRequest, ApiError error) {
        activity.runOnUiThread(new LoginFailureTask(this, error, apiRequest));
    }

    @Override
    public void onRequestSucceeded(BaseRequest apiRequest, @NonNull Object responseData) {
    // The response must be an AppUserModel, or the cast throws ClassCastException before any UI
    // work is queued.
    activity.runOnUiThread(new GsResponseTask(this, (AppUserModel) responseData, apiRequest, 2));
    }
}
