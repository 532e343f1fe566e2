/*
 * Runs on the bookings screen each time one member's reservations arrive, while the screen walks
 * through the member list that the list success and failure tasks loaded. It counts the member as
 * done and files a non-empty reply as upcoming or past. It then either asks processRequestQueue
 * for the next member or, after the last one, stops loading, sorts, shows the not-found message if
 * both lists are empty, and redraws. Every reply, last or not, is also logged as a success
 * analytics event.
 */
package com.albelix.legend;

import android.view.View;
import androidx.compose.material3.v6_2;
import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.ActionDispatcher;
import accounts.CommonUtils;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import request.BaseRequest;

/**
 * Handles one member's reservations. It adds them to the lists, then either finishes or asks for
 * the next member.
 */
public final class MemberBookingsSuccessTask implements Runnable {
    /**
     * Its target has to be a MyBookingsListViewActivity, because run casts it to that type.
     */
    public final ActionDispatcher holder;
    public final ArrayList bookings;
    public final BaseRequest request;

    public MemberBookingsSuccessTask(ActionDispatcher holder, ArrayList bookings, BaseRequest request) {
        this.holder = holder;
        this.bookings = bookings;
        this.request = request;
    }

    @Override
    public void run() {
        MyBookingsListViewActivity act = (MyBookingsListViewActivity) holder.target;
        // Counted first, so the check below sees how many members are done, including this one.
        act.selectedAttendeeIndex++;
        if (this.bookings.size() > 0){
            // firstBooking is replaced only when this member returned bookings; otherwise the
            // earlier value stays.
            act.scheduleEntry = (LegendScheduleItem) this.bookings.get(0);
            // The whole reply goes to one list, chosen only by its first entry's end time: a first
            // entry ending a minute from now files every entry as upcoming.
            if (act.scheduleEntry.getEndTime().after(new Date())) {
                // Added to the lists rather than replacing them, so bookings from every member
                // build up.
                act.memberBookings.addAll(this.bookings);
                act.hasUpcomingBookings = Boolean.TRUE;
            } else {
                act.guestBookings.addAll(this.bookings);
                act.hasPastBookings = Boolean.TRUE;
            }
        }
        // Example: with 3 members, the third response brings memberIndex to 3, and loading ends.
        if (act.selectedAttendeeIndex >= act.attendees.size()) {
            act.bookingsLoading = false;
            act.swipeRefresh.setRefreshing(false);
            act.bookingsFetched = Boolean.TRUE;
            act.hideProgress();
            // Taking GetMemberBookings off the queue keeps later queue runs from starting member
            // fetches again.
            act.requestQueue.remove(MyBookingsListViewActivity.BookingRequestType.GetMemberBookings);
            // The not-found message shows only when no member had any booking.
            if (act.memberBookings.isEmpty() && act.guestBookings.isEmpty()){
                act.flashMessage.setTitleText(act.getString(R.string.legend_my_bookings_404_error_title));
                act.flashMessage.setSubTitleText(act.getString(R.string.legend_my_bookings_404_error_description));
                act.flashMessage.clearReTryButton();
            } else {
                // Only the list that matches the last non-empty member's firstBooking is sorted;
                // the other stays in arrival order.
                if (act.scheduleEntry.getEndTime().after(new Date())) {
                    Collections.sort(act.memberBookings, new androidx.compose.ui.ListOrderComparator(5));
                } else {
                    Collections.sort(act.guestBookings, new androidx.compose.ui.ListOrderComparator(6));
                }
            }
            // Redrawn after sorting, so the list appears in sorted order.
            act.updateBookingsView();
            act.findViewById(R.id.list_container).setVisibility(View.VISIBLE);
            act.swipeRefresh.setRefreshing(false);
        } else {
            // Not done yet, so hasPast asks for the next member's bookings.
            MyBookingsListViewActivity.processRequestQueue(act);
        }
        // Logging runs for every member reply, finished or not, so one refresh sends one event per
        // member.
        AnalyticsEventRecorder event = act.createTrackingEvent((app.legend.api.BaseRequest) request);
        v6_2.v(AnalyticsEvent.LEGEND_CONTACTS_RESERVATIONS_API_SUCCESS, event, "eventType", "sourceId", null);
        String path = this.request.url;
        event.putResponseParam(path, "url");
        long d = this.request.deadline;
        event.putResponseParam(d, "duration");
        // The url param is written twice with the same value.
        event.putResponseParam(this.request.url, "url");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, HttpURLConnection.HTTP_OK, "httpStatus");
    }
}
