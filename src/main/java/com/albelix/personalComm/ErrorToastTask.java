/*
 * Runs on the UI thread to report a failed notification-status change. It records a
 * PC_NOTIFICATION_STATUS_CHANGE_FAILURE analytics event that carries an ApiError, hides the
 * progress indicator and shows a long, centred toast. NotificationStatusCallback creates it with
 * errorType 0 from onFailure and 1 from onNetworkError, then posts it through runOnUiThread. The
 * type only chooses which strings go into the ApiError; the toast text is Service_unreachable in
 * both branches.
 */
package com.albelix.personalComm;

import android.view.Gravity;
import android.widget.Toast;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;

public final class ErrorToastTask implements Runnable {
    public final int errorType;
    public final NotificationStatusCallback callback;

    public ErrorToastTask(NotificationStatusCallback callback, int errorType) {
        this.errorType = errorType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any value other than 0 falls to default, so type 1 and any other type report the
        // connection-failed strings.
        switch (this.errorType) {

            case 0:
                ApiError err = new ApiError();
                ConversationNotificationListener activity = callback.activity;
                err.setError(activity.activity.getString(R.string.conversation_list_unknown_error_title));
                err.setDescription(activity.activity.getString(R.string.conversation_list_unknown_error_message));
                AnalyticsEventRecorder recorder = activity.activity.getAnalytics();
                recorder.putHeadParam(AnalyticsEvent.PC_NOTIFICATION_STATUS_CHANGE_FAILURE.getValue(), "eventType");
                recorder.putErrorParams(err);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                // Only the UI steps sit inside the try. The analytics event above is already
                // submitted, so a NullPointerException here never stops it from being recorded.
                try {
                    activity.activity.hideProgress();
                    // The toast is built from the application context held by App.instance, not
                    // from the listener's activity.
                    Toast toast =Toast.makeText(App.instance.getApplicationContext(),App.instance.getApplicationContext().getResources().getString(R.string.Service_unreachable), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();

                } catch (NullPointerException e) {
                }
                break;
            default:
                err = new ApiError();
                activity = callback.activity;
                // Unlike case 0, this branch labels the error with the Connection_Failed title and
                // the Service_unreachable description.
                err.setError(activity.activity.getString(R.string.Connection_Failed));
                err.setDescription(activity.activity.getString(R.string.Service_unreachable));
                recorder = activity.activity.getAnalytics();
                recorder.putHeadParam(AnalyticsEvent.PC_NOTIFICATION_STATUS_CHANGE_FAILURE.getValue(), "eventType");
                recorder.putErrorParams(err);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                try {
                    activity.activity.hideProgress();
                    Toast toast =Toast.makeText(App.instance.getApplicationContext(),App.instance.getApplicationContext().getResources().getString(R.string.Service_unreachable), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                } catch (NullPointerException e) {
                }
        }


    }
}
