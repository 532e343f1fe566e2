/*
 * Handles a failed my-bookings request on the schedule details screen and still moves on to the
 * contacts step. It retires the user-booking task, falls back to App.instance.activities when the
 * contact list is empty, and restarts the guest index at 0. When there are contacts, the queue
 * resumes with the contacts lookup still queued; otherwise that task is dropped first. A failure
 * analytics event with the error, the duration and the URL follows.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;

import accounts.CommonUtils;
import app.dispatch.ScheduleDetailsResultCallback;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;
import request.BaseRequest;

public final class MyBookingsFailureTask implements Runnable {
    public final ScheduleDetailsResultCallback owner;
    public final BaseRequest baseRequest;
    public final ApiError error;

    public MyBookingsFailureTask(ScheduleDetailsResultCallback owner, BaseRequest baseRequest, ApiError error) {
        this.owner = owner;
        this.baseRequest = baseRequest;
        this.error = error;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails details = owner.details;
        if (details.contactMembers.isEmpty()) {
            details.contactMembers = App.instance.activities;
        }

        details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetUserBooking);
        details.selectedGuestIndex = 0;
        // With selectedGuestIndex just set to 0, this test reduces to the list being non-empty,
        // and both branches resume the queue.
        if (!details.contactMembers.isEmpty() && details.selectedGuestIndex < details.contactMembers.size()) {
            details.processTaskQueue();
        } else {
            details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetContactsBooking);
            details.processTaskQueue();
        }

        AnalyticsEventRecorder param = details.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        param.putErrorParams(error);
        v6_2.v(AnalyticsEvent.LEGEND_MY_BOOKINGS_API_FAILURE, param, "eventType", "sourceId", null);
        param.putResponseParam(baseRequest.deadline, "duration");
        CommonUtils.configureString(param, "url", baseRequest.url);
    }
}
