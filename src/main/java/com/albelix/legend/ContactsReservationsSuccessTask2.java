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
public final class ContactsReservationsSuccessTask2 implements Runnable {
    public final ActionDispatcher holder;
    public final ArrayList bookings;
    public final BaseRequest request;

    public ContactsReservationsSuccessTask2(ActionDispatcher holder, ArrayList bookings, BaseRequest request) {
        this.holder = holder;
        this.bookings = bookings;
        this.request = request;
    }

    @Override
    public void run() {
        MyBookingsListViewActivity act = (MyBookingsListViewActivity) holder.target;
        // Counted first, so the check below sees how many members are done, including this one.
        act.memberIndex++;
        if (this.bookings.size() > 0){
            // firstBooking is replaced only when this member returned bookings; otherwise the
            // earlier value stays.
            act.firstBooking = (LegendScheduleItem) this.bookings.get(0);
            if (act.firstBooking.getEndTime().after(new Date())) {
                // Added to the lists rather than replacing them, so bookings from every member
                // build up.
                act.upcomingBookings.addAll(this.bookings);
                act.hasUpcomingBookings = Boolean.TRUE;
            } else {
                act.pastBookings.addAll(this.bookings);
                act.hasPastBookings = Boolean.TRUE;
            }
        }
        // Example: with 3 members, the third response brings memberIndex to 3, and loading ends.
        if (act.memberIndex >= act.members.size()) {
            act.isLoading = false;
            act.swipeRefreshLayout.setRefreshing(false);
            act.isLoaded = Boolean.TRUE;
            act.hideProgress();
            act.pendingRequests.remove(MyBookingsListViewActivity.BookingRequestType.GetMemberBookings);
            // The not-found message shows only when no member had any booking.
            if (act.upcomingBookings.isEmpty() && act.pastBookings.isEmpty()){
                act.flashMessage.setTitleText(act.getString(R.string.legend_my_bookings_404_error_title));
                act.flashMessage.setSubTitleText(act.getString(R.string.legend_my_bookings_404_error_description));
                act.flashMessage.clearReTryButton();
            } else {
                // Only the list that matches the last non-empty member's firstBooking is sorted;
                // the other stays in arrival order.
                if (act.firstBooking.getEndTime().after(new Date())) {
                    Collections.sort(act.upcomingBookings, new androidx.compose.ui.c_2(5));
                } else {
                    Collections.sort(act.pastBookings, new androidx.compose.ui.c_2(6));
                }
            }
            act.refreshList();
            act.listContainer.setVisibility(View.VISIBLE);
            act.swipeRefreshLayout.setRefreshing(false);
        } else {
            // Not done yet, so hasPast asks for the next member's bookings.
            MyBookingsListViewActivity.hasPast(act);
        }
        AnalyticsEventRecorder event = act.createTrackingEvent((app.legend.api.BaseRequest) request);
        v6_2.v(AnalyticsEvent.LEGEND_CONTACTS_RESERVATIONS_API_SUCCESS, event, "eventType", "sourceId", null);
        String path = this.request.url;
        event.putResponseParam(path, "url");
        int d = this.request.deadline;
        event.putResponseParam(d, "duration");
        // The url param is written twice with the same value.
        event.putResponseParam(this.request.url, "url");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, HttpURLConnection.HTTP_OK, "httpStatus");
    }
}
