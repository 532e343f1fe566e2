/*
 * Completes the CreateCart step of the schedule-details task queue. The new BookingOrder becomes
 * orderInfo, and the add-to-cart tasks later read it as cartId. processTaskQueue then goes on with
 * the tasks still pending, and the options menu is invalidated last.
 */
package com.albelix.legend;

import com.albelix.legend.modal.BookingOrder;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.ScheduleDetailsCallbacks;
import request.BaseRequest;

/**
 * Runs on the schedule-details screen after a cart is created: stores the cart, clears the
 * CreateCart task, logs a success event, then resumes the queued tasks.
 */
public final class ScheduleDetailsCreateCartSuccessTask implements Runnable {
    public final ScheduleDetailsCallbacks holder;
    /**
     * Must not be null: once stored as orderInfo, its identifier is read for the cartId param.
     */
    public final BookingOrder cart;
    public final BaseRequest request;

    public ScheduleDetailsCreateCartSuccessTask(ScheduleDetailsCallbacks holder, BookingOrder cart, BaseRequest request) {
        this.holder = holder;
        this.cart = cart;
        this.request = request;
    }

    @Override
    public void run() {
        final LegendActivityScheduleDetails d = holder.details;
        // Must be set before the cartId param below, which reads orderInfo rather than the cart
        // field.
        d.orderInfo = cart;
        // Removed before processTaskQueue so the queue does not start CreateCart again.
        d.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.CreateCart);
        AnalyticsEventRecorder event = d.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putHeadParam(AnalyticsEvent.LEGEND_CREATE_CART_SUCCESS.getValue(), "eventType");
        // Item details are logged only when the schedule item and its id are present.
        if (d.scheduleItem != null && d.scheduleItem.getId() != null) {
            event.putHeadParam(d.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(d.scheduleItem, request, event);
        }
        event.putHeadParam(d.orderInfo.identifier, "cartId");
        event.sendEvent();
        // Runs after the event is sent and the task is cleared, so later tasks see the new cart.
        d.processTaskQueue();
        // Invalidated after the queue resumes, so the menu is rebuilt from the state the cart step
        // left.
        d.invalidateOptionsMenu();
    }
}
