/*
 * Runs on the bookings screen when the bookings list request succeeds. A non-empty reply replaces
 * the upcoming or the past list, chosen by its first entry's end time, and the matching
 * has-bookings flag comes from a BookingPredicate match. It then reloads the member list. If any
 * members exist it queues GetMemberBookings and processRequestQueue fetches each one, and
 * MemberBookingsSuccessTask ends the loading; otherwise loading ends here with a redraw. The
 * response is logged as a success event.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.BookingPredicate;
import app.dispatch.BookingsListCallback;
import accounts.CommonUtils;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import request.BaseRequest;

/**
 * Handles the first bookings response, files it as upcoming or past, then either fetches each
 * member's bookings or finishes loading.
 */
public final class MyBookingsListSuccessTask implements Runnable {
    public final BookingsListCallback holder;
    public final ArrayList bookings;
    public final BaseRequest request;

    public MyBookingsListSuccessTask(BookingsListCallback holder, ArrayList bookings, BaseRequest request) {
        this.holder = holder;
        this.bookings = bookings;
        this.request = request;
    }

    @Override
    public void run() {
        MyBookingsListViewActivity act = holder.activity;
        // An empty list leaves firstBooking and both lists as they were.
        if (this.bookings.size() > 0) {
            act.scheduleEntry = (LegendScheduleItem) this.bookings.get(0);
            // The whole list is filed by the end time of its first entry, so the list is taken to
            // be all upcoming or all past.
            if (act.scheduleEntry.getEndTime().after(new Date())) {
                // Replaces the list object, unlike the member task, which appends, so entries from
                // an earlier load are dropped.
                act.memberBookings = this.bookings;
                // True only if at least one entry matches the predicate; a list with entries but
                // no match leaves the flag false.
                act.hasUpcomingBookings = act.memberBookings.stream().anyMatch(new BookingPredicate(13));
            } else {
                act.guestBookings = this.bookings;
                act.hasPastBookings = act.guestBookings.stream().anyMatch(new BookingPredicate(14));
            }
        }
        act.attendees = App.instance.activities;
        // Starts the member walk at the first member; MemberBookingsSuccessTask raises the index
        // once per reply.
        act.selectedAttendeeIndex = 0;
        // With members present, loading goes on through hasPast and the spinner stays up; the
        // member requests finish it.
        if (!act.attendees.isEmpty() && act.selectedAttendeeIndex < act.attendees.size()) {
            act.requestQueue.add(MyBookingsListViewActivity.BookingRequestType.GetMemberBookings);
            MyBookingsListViewActivity.processRequestQueue(act);
        } else if (act.scheduleEntry.getEndTime().after(new Date())) {
            act.bookingsLoading = false;
            act.swipeRefresh.setRefreshing(false);
            act.bookingsFetched = Boolean.TRUE;
            act.updateBookingsView();
            act.hideProgress();
        } else {
            act.bookingsLoading = false;
            act.swipeRefresh.setRefreshing(false);
            act.bookingsFetched = Boolean.TRUE;
            act.updateBookingsView();
            act.hideProgress();
        }
        AnalyticsEventRecorder event = act.createTrackingEvent((app.legend.api.BaseRequest) request);
        v6_2.v(AnalyticsEvent.LEGEND_MY_BOOKINGS_API_SUCCESS, event, "eventType", "sourceId", null);
        String path = this.request.url;
        event.putResponseParam(path, "url");
        // The deadline field is logged as the duration.
        long d = this.request.deadline;
        event.putResponseParam(d, "duration");
        event.putResponseParam(this.request.url, "url");
        // Success is always logged with HTTP 200 here; the real status is not read.
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, HttpURLConnection.HTTP_OK, "httpStatus");
    }
}
