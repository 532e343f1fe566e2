/*
 * Turns request outcomes into work posted on the login activity's UI thread. Mode 0 sends both
 * outcomes to LoginUiTask, which tells them apart by its second argument: 0 for success and 1 for
 * failure. Any other mode treats the request as a token fetch. A failure records an analytics
 * event on the calling thread and then posts an error dialog, while a success posts a
 * GsResponseTask carrying the token request.
 */
package app.activities;

import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Request callback whose handling depends on mode. In mode 0 both outcomes go to a LoginUiTask;
 * any other mode handles a token request.
 */
public final class GsIdentityTokenCallbacks implements RequestCallback {
    public final GSLoginActivity activity;
    public final int mode;

    /**
     * The activity hosts the posted tasks and, outside mode 0, also creates the event recorder.
     */
    public GsIdentityTokenCallbacks(GSLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch (this.mode) {
            case 0:
                // In mode 0 a failed request still syncs the profile (LoginUiTask mode 1), but
                // login is not finished.
                LoginUiTask loginUiTask = new LoginUiTask(this, 1);
                this.activity.runOnUiThread(loginUiTask);
                return;
            default:
                // Records a token-failure analytics event before showing the error dialog. The
                // event is sent first, then its records are submitted asynchronously.
                AnalyticsEventRecorder recorder = this.activity.createEventRecorder((GsRequest) request);
                // Value first, key second: the event type goes under "eventType" and the source
                // under "sourceId".
                recorder.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.getValue(), "eventType");
                recorder.putHeadParam("fetchTokenForLogin", "sourceId");
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                this.activity.runOnUiThread(new com.albelix.gsActivity.LoginErrorDialogTask(this, error));
                return;
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object data) {
        switch (this.mode) {
            case 0:
                LoginUiTask loginUiTask = new LoginUiTask(this, 0);
                this.activity.runOnUiThread(loginUiTask);
                return;
            default:
                // Outside mode 0 the result must be a GsTokenRequest; any other type throws
                // ClassCastException here.
                GsTokenRequest gsTokenRequest = (GsTokenRequest) data;
                GsResponseTask conversationManager = new GsResponseTask(this, gsTokenRequest, request, 3);
                this.activity.runOnUiThread(conversationManager);
                return;
        }
    }
}
