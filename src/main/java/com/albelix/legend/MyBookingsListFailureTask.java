/*
 * Runs on the bookings screen when the bookings list request fails. It stops loading, empties the
 * selected tab's list and the adapter, and reloads the member list from App.instance.activities.
 * With no members it shows the error texts in the flash message, with a retry button unless the
 * code is 1008. Otherwise it queues GetMemberBookings and lets processRequestQueue fetch each
 * member's bookings, and those tasks end the loading. Every failure is logged with its error
 * details.
 */
package com.albelix.legend;

import androidx.compose.material3.v6_2;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlashMessage;
import app.dispatch.ActionDispatcher;
import app.dispatch.BookingsListCallback;
import accounts.CommonUtils;
import request.ApiError;
import request.BaseRequest;

/**
 * Handles a failed bookings request. It clears the current tab, then shows an error or keeps going
 * with member bookings.
 */
public final class MyBookingsListFailureTask implements Runnable {
    public final BookingsListCallback holder;
    public final ApiError error;
    public final BaseRequest request;

    public MyBookingsListFailureTask(BookingsListCallback holder, ApiError error, BaseRequest request) {
        this.holder = holder;
        this.error = error;
        this.request = request;
    }

    @Override
    public void run() {
        MyBookingsListViewActivity act = holder.activity;
        act.bookingsLoading = false;
        // Only the list for the selected tab is cleared: tab 0 is upcoming, any other tab is past.
        if (act.selectedTab == 0) {
            act.memberBookings.clear();
        } else {
            act.guestBookings.clear();
        }
        // The adapter rows are cleared too, so the screen drops old rows even though only one list
        // was emptied; adapter.items must not be null.
        act.adapter.items.clear();
        act.adapter.notifyDataSetChanged();
        // The member index is reset to 0, so member fetching always starts from the first member.
        act.attendees = App.instance.activities;
        act.selectedAttendeeIndex = 0;
        // With no members there is nothing left to load, so the error message is shown.
        if (act.attendees.isEmpty() || act.selectedAttendeeIndex >= act.attendees.size()) {
            act.hideProgress();
            act.swipeRefresh.setRefreshing(false);
            act.flashMessage.setTitleText(error.getError());
            act.flashMessage.setSubTitleText(error.getDescription());
            // The retry button is cleared first and added back only for retryable codes.
            act.flashMessage.clearReTryButton();
            act.bookingsFetched = Boolean.TRUE;
            // Runs with the emptied lists and bookingsFetched already set.
            act.updateBookingsView();
            // Error code 1008 gets no retry button.
            if (error.getCode() != 1008) {
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                FlashMessage flashMessage = act.flashMessage;
                flashMessage.retryIconHidden = false;
                // The button handler holds this task, so its error and request stay reachable
                // after run returns.
                flashMessage.setOnButtonClickListener(new ActionDispatcher(this, 1));
            }
            // Shown last, once the texts and any button are in place.
            act.flashMessage.show();
        } else {
            // With members present the failure is not shown, and loading goes on with the member
            // requests.
            act.requestQueue.add(MyBookingsListViewActivity.BookingRequestType.GetMemberBookings);
            MyBookingsListViewActivity.processRequestQueue(act);
        }
        AnalyticsEventRecorder event = act.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putErrorParams(error);
        v6_2.v(AnalyticsEvent.LEGEND_MY_BOOKINGS_API_FAILURE, event, "eventType", "sourceId", null);
        long d = request.deadline;
        event.putResponseParam(d, "duration");
        CommonUtils.configureString(event, "url", request.url);
    }
}
