/*
 * Handles a successful guest-identifier lookup for the attendee selection screen. It takes the
 * first returned identifier as the on-behalf-of id, clears GetGuestId from the pending actions and
 * starts the next action. It then fills an analytics event with the request's url, deadline and a
 * success flag with HTTP 200.
 */
package com.albelix.legend;

import app.legend.api.GetIdentifiersRequest;
import com.albelix.legend.modal.TextHolder;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import lottie.cache.AddToCartHandler;
import accounts.CommonUtils;
import java.net.HttpURLConnection;
import request.BaseRequest;

public final class GuestIdUpdateTask implements Runnable {
    public final AddToCartHandler holder;
    public final GetIdentifiersRequest guestResponse;
    public final BaseRequest request;

    public GuestIdUpdateTask(AddToCartHandler holder, GetIdentifiersRequest guestResponse, BaseRequest request) {
        this.holder = holder;
        this.guestResponse = guestResponse;
        this.request = request;
    }

    @Override
    public void run() {
        // The holder's target must be a LegendAttendeeSelectionActivity; any other type throws
        // ClassCastException here.
        LegendAttendeeSelectionActivity act = (LegendAttendeeSelectionActivity) holder.target;
        // A null or empty identifier list keeps onBehalfOfId at its earlier value; when there are
        // several identifiers, only the first is used.
        if((guestResponse.identifiers != null && !guestResponse.identifiers.isEmpty())) {
            act.onBehalfOfId = ((TextHolder) guestResponse.identifiers.get(0)).value;
        }
        act.pendingActions.remove(LegendActivityScheduleDetails.TaskType.GetGuestId);
        act.runNextAction();
        AnalyticsEventRecorder event = act.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putHeadParam(AnalyticsEvent.LEGEND_GET_CONTACTS_GUESTS_SUCCESS.getValue(), "eventType");
        String path = request.url;
        event.putResponseParam(path, "url");
        event.putHeadParam(null, "sourceId");
        long d = request.deadline;
        event.putResponseParam(d, "duration");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, HttpURLConnection.HTTP_OK, "httpStatus");
    }
}
