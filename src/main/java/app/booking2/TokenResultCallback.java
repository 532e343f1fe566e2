/*
 * Receives token request results for ScheduleBaseActivity, with the mode picking the flow. Mode 0
 * serves fetchTokenForProfile: on success the returned AppUserModel goes to a UserAction run on
 * the UI thread, and failures are ignored. Any other mode serves the GsTokenRequest of
 * fetchProfileToken: success calls fetchProfileToken again to send the profile sync, failure ends
 * the retry loop, and both build an analytics event.
 */
package app.booking2;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import accounts.CommonUtils;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import runnables.UserAction;
import app.user.AppUserModel;

public final class TokenResultCallback implements RequestCallback {

    public final int mode;
    public final ScheduleBaseActivity owner;

    public TokenResultCallback(ScheduleBaseActivity scheduleBaseActivity,int mode)
    {
        this.mode = mode;
        this.owner = scheduleBaseActivity;
    }

    private final void handleTokenFailure(BaseRequest request, ApiError response) {
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object obj)
    {
        switch (mode)
        {
            case 0:
                AppUserModel appUserModel = (AppUserModel)obj;
                UserAction userAction = new UserAction(2,this,appUserModel);

                this.owner.runOnUiThread(userAction);
                break;

            default:
                GsTokenRequest gstokenrequest = (GsTokenRequest)obj;
                // The retry counter is already 1 at this point, so a token that is still stale
                // ends the loop instead of asking again.
                this.owner.fetchProfileToken();
                AnalyticsEventRecorder analyticseventrecorder = this.owner.buildRequestLog((GsRequest)request);
                analyticseventrecorder.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
                analyticseventrecorder.putHeadParam("fetchTokenForProfile", "sourceId");
                CommonUtils.configureFlags(analyticseventrecorder, "success", Boolean.TRUE, 200, "httpStatus");
                break;
        }
    }


    @Override
    public final void onRequestFailed(BaseRequest request, ApiError response)
    {
        switch (mode)
        {
            case 0:
                break;

            default:
                ScheduleBaseActivity activity = owner;
                // Sets tokenRetriesExhausted, the same state that a second stale token reaches.
                activity.markTokenExhausted();
                AnalyticsEventRecorder eventRecorder = activity.buildRequestLog((GsRequest)request);
                eventRecorder.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.getValue(), "eventType");
                eventRecorder.putHeadParam("fetchTokenForProfile", "sourceId");
                eventRecorder.putErrorParams(response);
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                break;
        }
    }




}
