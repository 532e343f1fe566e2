/*
 * Request callback for the debts lookup on the schedule details screen. A success hands the
 * response to a DebtsResultRunnable on the UI thread. A failure also works on the UI thread: it
 * drops the debt task, hides the progress wheel and resumes the queue. Both paths then send an
 * analytics event from the calling thread, tagged with the schedule item id when there is one.
 */
package com.albelix.legend;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class DebtsRequestListener implements RequestCallback {
    public final LegendActivityScheduleDetails activity;

    public DebtsRequestListener(LegendActivityScheduleDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object responseData) {
        DebtsResultRunnable runner = new DebtsResultRunnable(this, responseData);
        activity.runOnUiThread(runner);

        AnalyticsEventRecorder event = activity.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putHeadParam(AnalyticsEvent.LEGEND_GET_DEBTS_SUCCESS.getValue(), "eventType");
        // Both the item and its id are checked, so a missing schedule item only leaves sourceId
        // out of the event instead of throwing.
        if (activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
            event.putHeadParam(activity.scheduleItem.getId(), "sourceId");
        }
        event.sendEvent();
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        activity.runOnUiThread(() -> {
            activity.hideProgressWheel();
            activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.debt);
            activity.processTaskQueue();
        });

        AnalyticsEventRecorder eventReady = activity.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventReady.putHeadParam(AnalyticsEvent.LEGEND_GET_DEBTS_FAILURE.getValue(), "eventType");
        eventReady.putErrorParams(error);
        if (activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
            eventReady.putHeadParam(activity.scheduleItem.getId(), "sourceId");
        }
        eventReady.sendEvent();
        // Only the failure path also calls submitRecordsAsync after sending.
        eventReady.submitRecordsAsync();
    }
}
