/*
 * Runnable that handles one successful add-to-cart call on the attendee selection screen. Offers
 * are added one at a time: each success removes the head of selectedOffers, stores the returned
 * reservation identifier on scheduleItem2 and calls runNextAction. Only when the list is empty is
 * AddToCart removed from pendingActions, so the step stays queued while offers remain. A success
 * analytics event is then recorded and the shared firstFlag is set.
 */
package com.albelix.legend;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.legend.api.OrderItemRequest;
import lottie.cache.NetworkCache;
import request.BaseRequest;

/**
 * Add to cart success task.
 */
public final class AddToCartSuccessTask implements Runnable{

    public final NetworkCache holder;
    public final OrderItemRequest booking;
    public final BaseRequest request;

    public AddToCartSuccessTask(NetworkCache holder, OrderItemRequest booking, BaseRequest request){
        this.holder = holder;
        this.booking = booking;
        this.request = request;
    }

    @Override
    public void run() {
        LegendAttendeeSelectionActivity activity = (LegendAttendeeSelectionActivity) holder.owner;
        // The size guard keeps remove(0) from throwing on an empty list. Example: with two offers
        // selected, the first success leaves one and AddToCart stays pending; the second leaves
        // zero and AddToCart is removed.
        if (activity.selectedOffers.size() > 0) {
            activity.selectedOffers.remove(0);
        }
        activity.scheduleItem2.setReservationId(booking.reservationIdentifier);

        if (activity.selectedOffers.size() == 0) {
            activity.pendingActions.remove(LegendActivityScheduleDetails.TaskType.AddToCart);
            activity.runNextAction();
        } else {
            activity.runNextAction();
        }

        AnalyticsEventRecorder eventRecoder = activity.createTrackingEvent((app.legend.api.BaseRequest) request);
        if (activity.itemType == LegendActivityScheduleDetails.DetailType.CLASS) {
            eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ADD_CLASS_TO_CART_SUCCESS.getValue(),
                    "eventType");
        } else {
            eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ADD_ACTIVITY_TO_CART_SUCCESS.getValue(),
                    "eventType");
        }
        if (activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
            eventRecoder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(activity.scheduleItem, request, eventRecoder);
        }
        eventRecoder.putHeadParam(activity.sessionConfig.identifier, "cartId");
        // cartItemId comes from the booking response, while cartId comes from the screen's current
        // cart.
        eventRecoder.putHeadParam(booking.identifier, "cartItemId");
        eventRecoder.sendEvent();
        // Set on every success, which the failure task does not do.
        FlagHolder.instance.firstFlag = true;

    }
}
