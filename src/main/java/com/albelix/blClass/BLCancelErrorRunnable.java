/*
 * Handles a failed cancel request on the schedule details screen. Error code 1007 marks Cancel as
 * the pending action and opens the login screen; any other error hides the progress indicator and
 * shows an error dialog. It then sets result code 24 and builds an analytics event with the error,
 * a source id, the request deadline and URL, and the booking id. The event is then sent and the
 * recorder's records are submitted asynchronously.
 */
package com.albelix.blClass;

import android.content.Intent;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import request.ApiError;
import request.BaseRequest;

import callbacks.CancelCallback;

import app.bookingui.BLBaseActivity;

public final class BLCancelErrorRunnable implements Runnable {
    public final CancelCallback host;
    public final ApiError result;
    public final BaseRequest request;

    public BLCancelErrorRunnable(CancelCallback host, ApiError result, BaseRequest request) {
        this.host = host;
        this.result = result;
        this.request = request;
    }

    @Override
    public final void run() {
        // The callback's owner must be a BLActivityScheduleDetails, or this cast throws
        // ClassCastException.
        final BLActivityScheduleDetails activity = (BLActivityScheduleDetails)host.owner;
        final ApiError result = this.result;
        if (result.getCode() == 1007) {
            activity.pendingAction = BLActivityScheduleDetails.PendingAction.Cancel;
            BLLoginActivity.startLoginActivity(activity, activity.getModule(), activity.getLoginSource());
        } else {
            // Progress is hidden only here, so on the login path it stays visible while the login
            // screen opens.
            activity.hideProgress();
            BLActivityScheduleDetails.showErrorDialog(activity, result);
        }
        // Result 24 is set on both paths so BLMyBookingsViewActivity reloads when its request 14
        // returns.
        activity.setResult(24, new Intent());
        final AnalyticsEventRecorder recorder = activity.createEventRecorder();
        recorder.putErrorParams(result);
        recorder.putHeadParam(AnalyticsEvent.BL_CANCEL_ERROR.getValue(), "eventType");
        // The sourceId is the item id when present, else articleId; booking parameters are added
        // only with an item id.
        if (activity.item != null && activity.item.getId() != null) {
            recorder.putHeadParam(activity.item.getId(), "sourceId");
            BLBaseActivity.fillBookingParams(activity.item, recorder);
        } else {
            recorder.putHeadParam(activity.articleId,"sourceId");
        }
        recorder.putResponseParam(request.deadline,"duration");
        recorder.putResponseParam(request.url,"url");
        // Like the sourceId branch, item is checked for null before reading the booking id.
        if (activity.item != null) {
            recorder.putDetailParam("bookingId",activity.item.getMyBookingId());
        }
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }
}
