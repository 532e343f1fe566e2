/*
 * Handles a successful removal from a waiting list on the schedule-details screen, which it
 * reaches through the result callback. It hides progress, drops RemoveFromWaitList from the task
 * queue and resumes the queue. It then raises the shared first flag, leaves the my-bookings view,
 * shows a success alert and records a tracking event with the request's response data.
 */
package com.albelix.legend;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails.TaskType;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.dispatch.ScheduleDetailsResultCallback;
import accounts.CommonUtils;
import request.BaseRequest;

public final class RemoveFromWaitListTask implements Runnable {
    public final ScheduleDetailsResultCallback handler;
    public final BaseRequest request;

    public RemoveFromWaitListTask(ScheduleDetailsResultCallback resultCallback, BaseRequest request) {
        this.handler = resultCallback;
        this.request = request;
    }


    @Override
    public final void run() {
        LegendActivityScheduleDetails details = handler.details;
        details.hideProgress();
        // The finished task is removed before processTaskQueue, so the remaining queued tasks can
        // proceed.
        details.pendingTasks.remove(TaskType.RemoveFromWaitList);
        details.processTaskQueue();
        // firstFlag lives on the shared FlagHolder instance, so other screens can see the change.
        FlagHolder.instance.firstFlag = true;
        details.isMyBookingsView = false;
        details.showAlert(details.getString(R.string.legend_remove_from_waitlist_success_title), details.getString(R.string.legend_remove_from_waitlist_success_message), null);
        AnalyticsEventRecorder recorder = details.createTrackingEvent((app.legend.api.BaseRequest) request);
        recorder.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_FROM_WAITLIST_SUCCESS.getValue(), "eventType");
        // With an item and id loaded, its id and full details are logged. Otherwise articleId
        // stands in as the source id.
        if (details.scheduleItem != null &&
                details.scheduleItem.getId() != null) {
            recorder.putHeadParam(details.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(details.scheduleItem, request, recorder);
        } else {
            recorder.putHeadParam(details.articleId, "sourceId");
        }
        // Like the check above, this requires scheduleItem to be loaded.
        if (details.scheduleItem != null) {
            recorder.putHeadParam(details.scheduleItem.getReservationId(), "bookingId");
        }
        recorder.putResponseParam(request.url, "url");
        recorder.putResponseParam(request.deadline, "duration");
        recorder.putResponseParam(request.url, "url");
        CommonUtils.configureFlags(recorder, "success", true, 200, "httpStatus");
    }

}
