/*
 * Applies the server's answer to a notification on/off mutation on the UI thread. It always hides
 * progress first. It then either stores the requested value in the open conversation and the local
 * repository and logs a success event, or, when the response has GraphQL errors, logs a failure
 * event and shows the service-unreachable toast. The value it applies is the one the callback was
 * created with, not a value read from the response.
 */
package com.albelix.personalComm;

import android.view.Gravity;
import android.widget.Toast;

import com.amazonaws.amplify.generated.graphql.UpdateConversationNotificationStatusMutation;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ConversationManager;
import request.ApiError;
import com.apollographql.apollo.api.Response;

public final class NotificationStatusTask implements Runnable {
    public final NotificationStatusCallback callback;
    public final Response result;

    public NotificationStatusTask(NotificationStatusCallback callback, Response result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean enabled = callback.enabled;
        final ConversationNotificationListener activity = callback.activity;
        // Progress is hidden before branching, so the spinner clears on both success and error.
        activity.activity.hideProgress();

        if (!result.hasErrors()) {
            // The data is cast to the mutation's Data type. When it is null, nothing is stored,
            // but the success event below is still sent.
            UpdateConversationNotificationStatusMutation.Data data = (UpdateConversationNotificationStatusMutation.Data) result.data();
            //update notification status
            if (data != null) {
                activity.activity.conversation.notificationStatus = enabled;
                ConversationManager msgMgr = ConversationManager.getInstance();
                // Persisting is asynchronous and keyed by conversation id plus the requesting
                // member id, so the in-memory flag set above changes before the store finishes.
                msgMgr.localRepo.updateNotificationStatusAsync(activity.activity.conversation.conversationId, callback.request.getMemberId(), enabled);
            }

            // For example, enabled true puts status "enabled" into the event details.
            final String status = enabled ? "enabled" : "disabled";

            final AnalyticsEventRecorder recorder = activity.activity.getAnalytics();
            recorder.putHeadParam(AnalyticsEvent.PC_NOTIFICATION_STATUS_CHANGE_SUCCESS.getValue(), "eventType");
            recorder.putDetailParam("status", status);
            recorder.sendEvent();
            recorder.submitRecordsAsync();
        } else {

            ApiError err = new ApiError();
            err.setError(activity.activity.getString(R.string.conversation_list_unknown_error_title));
            err.setDescription(activity.activity.getString(R.string.conversation_list_unknown_error_message));
            AnalyticsEventRecorder recorder = activity.activity.getAnalytics();
            recorder.putHeadParam(AnalyticsEvent.PC_NOTIFICATION_STATUS_CHANGE_FAILURE.getValue(), "eventType");
            recorder.putErrorParams(err);
            recorder.sendEvent();
            recorder.submitRecordsAsync();

            Toast toast =Toast.makeText(App.instance.getApplicationContext(),App.instance.getApplicationContext().getResources().getString(R.string.Service_unreachable), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }

    }
}
