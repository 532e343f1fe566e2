/*
 * Handles a successful my-bookings response on the schedule details screen, then sets up the
 * per-contact reservations lookup. A non-empty response replaces bookingItems with only the
 * entries that match the current schedule item; an empty response leaves the previous list
 * unchanged. The contact list falls back to App.instance.activities, the guest index restarts at
 * 0, and the queue resumes. The contacts task is dropped first when there is nobody to look up,
 * and a success analytics event follows.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;

import accounts.CommonUtils;
import app.dispatch.BookingPredicate;
import app.dispatch.ItemMatchPredicate;
import app.dispatch.ObjectFactory;
import app.dispatch.ScheduleDetailsResultCallback;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.BaseRequest;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class MyBookingsSuccessTask implements Runnable {
    public final ScheduleDetailsResultCallback owner;
    public final ArrayList items;
    public final BaseRequest baseRequest;

    public MyBookingsSuccessTask(ScheduleDetailsResultCallback owner, ArrayList items, BaseRequest baseRequest) {
        this.owner = owner;
        this.items = items;
        this.baseRequest = baseRequest;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails details = owner.details;

        if (items.size() > 0) {
            // The new items are assigned before filtering, so the stream runs over this response,
            // and the filtered result then replaces them.
            details.bookingItems = items;
            String identifier = details.scheduleItem.getId();
            details.bookingItems = (ArrayList) details.bookingItems
                    .stream()
                    .filter(new ItemMatchPredicate(identifier, 1))
                    .collect(Collectors.toCollection(new ObjectFactory(0)));

            details.bookingItems.stream().anyMatch(new BookingPredicate(6));

        }

        details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetUserBooking);
        if (details.contactMembers.isEmpty()) {
            details.contactMembers = App.instance.activities;
        }

        // Resetting to 0 makes ContactsReservationsSuccessTask count contacts from the first
        // member.
        details.selectedGuestIndex = 0;
        if (!details.contactMembers.isEmpty() && details.selectedGuestIndex < details.contactMembers.size()) {
            details.processTaskQueue();
        } else {
            details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetContactsBooking);
            details.processTaskQueue();
        }
        AnalyticsEventRecorder details1 = details.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
        v6_2.v(AnalyticsEvent.LEGEND_MY_BOOKINGS_API_SUCCESS, details1, "eventType", "sourceId", null);
        details1.putResponseParam(baseRequest.url, "url");
        details1.putResponseParam(baseRequest.deadline, "duration");
        details1.putResponseParam(baseRequest.url, "url");
        CommonUtils.configureFlags(details1, "success", true, 200, "httpStatus");
    }
}
