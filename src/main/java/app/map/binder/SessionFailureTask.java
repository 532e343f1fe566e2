/*
 * Runnable that reports an API failure as an analytics event. Kind 0 records a user session update
 * failure, and any other kind records a token failure from the profile token fetch. Each event
 * carries the error's parameters and is then sent and submitted in the background.
 */
package app.map.binder;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;

public final class SessionFailureTask implements Runnable {

    public final ApiError session;

    public final int kind;

    public SessionFailureTask(ApiError session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:

                AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
                // putHeadParam takes the value first and the key second.
                recorder.putHeadParam(AnalyticsEvent.USER_SESSION_UPDATE_FAILURE.getValue(), "eventType");
                recorder.putErrorParams(session);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                break;
            default:

                AnalyticsEventRecorder recorder2 = new AnalyticsEventRecorder();
                recorder2.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.getValue(), "eventType");
                recorder2.putHeadParam("fetchTokenForProfile", "sourceId");
                recorder2.putErrorParams(session);
                recorder2.sendEvent();
                recorder2.submitRecordsAsync();
                break;
        }
    }
}
