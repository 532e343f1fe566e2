/*
 * Handles one successful contacts-reservations response while the details screen walks through its
 * contact members one at a time. Each response advances the guest index and appends its
 * reservations to the shared attendee list. Once every contact has been visited, the task is
 * retired and the attendee list is narrowed to the entries that match the current schedule item.
 * The task queue is resumed in both cases, and a success analytics event is recorded.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;

import app.dispatch.ItemMatchPredicate;
import app.dispatch.ObjectFactory;
import app.dispatch.ScheduleDetailsCallbacksTwo;
import accounts.CommonUtils;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.BaseRequest;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class ContactsReservationsSuccessTask implements Runnable {
    public final ScheduleDetailsCallbacksTwo owner;
    public final ArrayList items;
    public final BaseRequest baseRequest;

    public ContactsReservationsSuccessTask(ScheduleDetailsCallbacksTwo owner, ArrayList items, BaseRequest baseRequest) {
        this.owner = owner;
        this.items = items;
        this.baseRequest = baseRequest;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails details = owner.activity;
        // The index is bumped before the bounds check below. With 3 contacts, successive responses
        // move it to 1, 2 and then 3, and only the third response finishes the loop and filters
        // the list.
        details.selectedGuestIndex = details.selectedGuestIndex + 1;

        if (items.size() > 0) {
            details.allAttendees.addAll(items);
        }
        if (details.selectedGuestIndex >= details.contactMembers.size()) {
            details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetContactsBooking);
            String identifier = details.scheduleItem.getId();
            details.allAttendees = (ArrayList) details.allAttendees
                    .stream()
                    .filter(new ItemMatchPredicate(identifier, 0))
                    .collect(Collectors.toCollection(new ObjectFactory(0)));

            details.processTaskQueue();
        } else {
            details.processTaskQueue();
        }
        AnalyticsEventRecorder record = details.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        v6_2.v(AnalyticsEvent.LEGEND_CONTACTS_RESERVATIONS_API_SUCCESS, record, "eventType", "sourceId", null);
        record.putResponseParam(baseRequest.url, "url");
        record.putResponseParam(baseRequest.deadline, "duration");
        record.putResponseParam(baseRequest.url, "url");
        CommonUtils.configureFlags(record, "success", true, 200, "httpStatus");
    }
}
