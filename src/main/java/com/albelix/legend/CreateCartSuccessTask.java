/*
 * Runnable run when a cart is created for the attendee selection screen. It stores the returned
 * cart as the screen's sessionConfig and removes the CreateCart step. It then records a create
 * cart success event carrying the new cart's identifier, runs the next queued action and refreshes
 * the options menu.
 */
package com.albelix.legend;

import com.albelix.legend.modal.BookingOrder;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch3.CartCountCallback;
import request.BaseRequest;

/**
 * Create Cart Success task.
 */
public final class CreateCartSuccessTask implements Runnable{

    public final CartCountCallback holder;
    public final BookingOrder cart;
    public final BaseRequest request;

    public CreateCartSuccessTask(CartCountCallback holder, BookingOrder cart, BaseRequest request){
        this.holder = holder;

        this.cart = cart;
        this.request = request;
    }

    @Override
    public void run() {
        LegendAttendeeSelectionActivity activity = (LegendAttendeeSelectionActivity) holder.target;
        // sessionConfig is set before the event and runNextAction; the cartId param here and in
        // the add-to-cart tasks reads its identifier.
        activity.sessionConfig = cart;
        activity.pendingActions.remove(LegendActivityScheduleDetails.TaskType.CreateCart);

        AnalyticsEventRecorder eventRecoder = activity.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_CREATE_CART_SUCCESS.getValue(),
                "eventType");
        if(activity.scheduleItem2 != null && activity.scheduleItem2.getId() != null){
            eventRecoder.putHeadParam(activity.scheduleItem2.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(activity.scheduleItem2, request, eventRecoder);
        }
        eventRecoder.putHeadParam(activity.sessionConfig.identifier,"cartId");
        eventRecoder.sendEvent();

        activity.runNextAction();

        activity.invalidateOptionsMenu();
    }
}
