/*
 * Does favourite follow-up work for the schedule detail screen, selected by an action code. Codes
 * 0 and 1 only repost a new runnable to the UI thread, with codes 2 and 3, so the UI work runs on
 * the main thread whatever thread started it. Code 2 and every other code refresh the favourite
 * button and record one analytics event. That event is "removed" for 2 and "added" otherwise, with
 * the same source, activity and item parameters.
 */
package com.albelix.mfClass;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

public final class ActivityDetailRunnable implements Runnable{

    public final MFActivityScheduleDetail detail;
    public final int action;

    public ActivityDetailRunnable(final MFActivityScheduleDetail detail, final int n) {
        this.action = n;
        this.detail = detail;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final MFActivityScheduleDetail detail = this.detail;
        switch (action) {
            case 0: {
                final int code = MFActivityScheduleDetail.DEFAULT_CODE;
                // runOnUiThread runs the new runnable at once when already on the UI thread, and
                // otherwise queues it.
                detail.runOnUiThread(new ActivityDetailRunnable(detail, 2));
                break;
            }
            case 1: {
                final int code = MFActivityScheduleDetail.DEFAULT_CODE;
                detail.runOnUiThread(new ActivityDetailRunnable(detail, 3));
                break;
            }
            case 2: {
                final int code = MFActivityScheduleDetail.DEFAULT_CODE;
                detail.configureFavouriteButton();
                final AnalyticsEventRecorder eventRecorder = detail.createEventRecorder();
                // putHeadParam takes the value first and the key second, as in every call in this
                // file.
                eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_FAVOURITE_REMOVED.getValue(), "eventType");
                eventRecorder.putHeadParam(detail.scheduleItem.getId(), "sourceId");
                eventRecorder.putHeadParam(detail.scheduleItem.getActivityId(), "activityId");
                detail.fillItemParams(detail.scheduleItem, eventRecorder, detail.fromEventTypeDetail);
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                break;
            }
            // Reached for code 3, which case 1 posts, and for any code above 3.
            default: {
                final int code = MFActivityScheduleDetail.DEFAULT_CODE;
                detail.configureFavouriteButton();
                final AnalyticsEventRecorder eventRecorder = detail.createEventRecorder();
                eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_FAVOURITE_ADDED.getValue(), "eventType");
                eventRecorder.putHeadParam(detail.scheduleItem.getId(), "sourceId");
                eventRecorder.putHeadParam(detail.scheduleItem.getActivityId(), "activityId");
                detail.fillItemParams(detail.scheduleItem, eventRecorder, detail.fromEventTypeDetail);
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                break;
            }
        }
    }
}
