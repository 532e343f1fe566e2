/*
 * Handles a failed booking request on the schedule details screen. Error code 1007 marks Book as
 * the pending action and opens the login screen. Any other error reloads the class details and
 * shows an error dialog. Both paths set result code 24, hide the progress indicator and fill an
 * analytics recorder with the error, a source id, the request deadline and the request URL.
 */
package com.albelix.blClass;

import android.content.Intent;

import app.bookingui.ActivityHolder;
import app.bookingui.BLBaseActivity;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import request.ApiError;
import request.BaseRequest;

import accounts.CommonUtils;

public final class BLBookErrorRunnable implements Runnable {
    public final ActivityHolder host;
    public final ApiError result;
    public final BaseRequest request;

    public BLBookErrorRunnable(ActivityHolder host, ApiError result, BaseRequest request) {
        this.host = host;
        this.result = result;
        this.request = request;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent();
        final BLActivityScheduleDetails activity = host.screen;
        final ApiError result = this.result;
        // Set before the branch so the caller gets result 24 whichever path runs;
        // BLMyBookingsViewActivity reloads its list when request 14 returns 24.
        activity.setResult(24, intent);
        if (result.getCode() == 1007) {
            // Records which operation the login screen was opened for.
            activity.pendingAction = BLActivityScheduleDetails.PendingAction.Book;
            BLLoginActivity.startLoginActivity(activity, activity.getModule(), activity.getLoginSource());
        } else {
            int defaultState = BLActivityScheduleDetails.DEFAULT_REQUEST_CODE;
            activity.fetchClassDetails();
            BLActivityScheduleDetails.showErrorDialog(activity, result);
        }
        // The progress indicator is hidden on both paths, after the dialog or the login screen has
        // been started.
        try
        {
            activity.hideProgress();
        }
        catch(NullPointerException exc) {}

        final AnalyticsEventRecorder recorder = activity.createEventRecorder();
        recorder.putErrorParams(result);
        recorder.putHeadParam(AnalyticsEvent.BL_BOOK_ERROR.getValue(), "eventType");
        // The item's id is the sourceId only when both the item and its id exist; otherwise
        // articleId is used and no booking parameters are added.
        if (activity.item != null && activity.item.getId() != null) {
            recorder.putHeadParam(activity.item.getId(), "sourceId");
            BLBaseActivity.fillBookingParams(activity.item, recorder);
        }
        else {
            recorder.putHeadParam(activity.articleId,"sourceId");
        }
        recorder.putResponseParam(request.deadline,"duration");
        CommonUtils.configureString(recorder,"url",request.url);
    }
}
