/*
 * Handles a failed contacts-reservations request on the schedule details screen. It retires the
 * contacts lookup and resumes the task queue, then logs a failure analytics event that carries the
 * error, the duration and the URL.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;

import accounts.CommonUtils;
import app.dispatch.ScheduleDetailsCallbacksTwo;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;
import request.BaseRequest;

public final class ContactsReservationsFailureTask implements Runnable {
    public final ScheduleDetailsCallbacksTwo owner;
    public final BaseRequest baseRequest;
    public final ApiError error;

    public ContactsReservationsFailureTask(ScheduleDetailsCallbacksTwo owner, BaseRequest baseRequest, ApiError error) {
        this.owner = owner;
        this.baseRequest = baseRequest;
        this.error = error;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails details = owner.activity;
        // Removing the whole GetContactsBooking task, where a success only advances the guest
        // index, means one failure ends the walk over the remaining contact members.
        details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetContactsBooking);
        details.processTaskQueue();

        AnalyticsEventRecorder record = details.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        record.putErrorParams(error);
        v6_2.v(AnalyticsEvent.LEGEND_CONTACTS_RESERVATIONS_API_FAILURE, record, "eventType", "sourceId", null);
        record.putResponseParam(baseRequest.deadline, "duration");
        CommonUtils.configureString(record, "url", baseRequest.url);
    }
}
