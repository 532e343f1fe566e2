/*
 * Runs after a contact-group-members request fails. It shows the error to the user and builds a
 * failure analytics event from the request and the error, then sends it and submits its records.
 * Finally it clears the GetContactMembers entry from the schedule-details screen's pending tasks
 * and resumes that screen's task queue.
 */
package com.albelix.legend;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.ScheduleDetailsCallbacksTwo;
import request.ApiError;
import request.BaseRequest;

public final class ContactGroupMembersFailureTask implements Runnable {
    public final ScheduleDetailsCallbacksTwo holder;
    public final ApiError error;
    public final BaseRequest request;

    public ContactGroupMembersFailureTask(ScheduleDetailsCallbacksTwo holder, BaseRequest request, ApiError error) {
        this.holder = holder;
        this.error = error;
        this.request = request;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails d = holder.activity;
        d.showErrorDialog(this.error);
        AnalyticsEventRecorder event = d.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putHeadParam(AnalyticsEvent.LEGEND_GET_CONTACT_GROUP_MEMBERS_FAILURE.getValue(), "eventType");
        event.putErrorParams(this.error);
        String path = request.url;
        event.putResponseParam(path, "url");
        event.putHeadParam(null, "sourceId");
        // The request's deadline field is what gets recorded under the duration key.
        long deadLine = request.deadline;
        event.putResponseParam(deadLine, "duration");
        event.sendEvent();
        event.submitRecordsAsync();
        // Removing the pending entry before calling processTaskQueue lets the queue move past this
        // step even though the request failed; otherwise the step would still be marked pending.
        d.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetContactMembers);
        d.processTaskQueue();
    }
}
