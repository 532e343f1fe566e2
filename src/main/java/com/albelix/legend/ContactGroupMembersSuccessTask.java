/*
 * Runs after the contact-group-members request succeeds. It stores the returned members on the
 * schedule-details screen and on the shared App instance, and records a success analytics event
 * with success true and HTTP 200. Then it removes GetContactMembers from the pending tasks and
 * resumes the task queue. The members list is read without a null check, so the response must
 * carry one.
 */
package com.albelix.legend;

import app.legend.api.GetGroupMembersRequest;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.ScheduleDetailsCallbacksTwo;
import accounts.CommonUtils;
import java.net.HttpURLConnection;
import request.BaseRequest;

public final class ContactGroupMembersSuccessTask implements Runnable {
    public final ScheduleDetailsCallbacksTwo holder;
    public final GetGroupMembersRequest contactGroup;
    public final BaseRequest request;

    public ContactGroupMembersSuccessTask(ScheduleDetailsCallbacksTwo holder, GetGroupMembersRequest contactGroup, BaseRequest request) {
        this.holder = holder;
        this.contactGroup = contactGroup;
        this.request = request;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails d = holder.activity;
        // An empty member list leaves the screen's and the App's earlier lists in place rather
        // than clearing them.
        if (! contactGroup.members.isEmpty()) {
            d.contactMembers = contactGroup.members;
            App.instance.activities = d.contactMembers;
        }
        AnalyticsEventRecorder event = d.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putHeadParam(AnalyticsEvent.LEGEND_GET_CONTACT_GROUP_MEMBERS_SUCCESS.getValue(), "eventType");
        String path = request.url;
        event.putResponseParam(path, "url");
        event.putHeadParam(null, "sourceId");
        long d1 = request.deadline;
        event.putResponseParam(d1, "duration");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, HttpURLConnection.HTTP_OK, "httpStatus");
        d.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetContactMembers);
        d.processTaskQueue();
    }
}
