/*
 * Runs on the schedule-details screen when an item has been added to the cart. It clears the
 * AddToCart task, stores the returned reservation id on the schedule item and refreshes the cart
 * count. In ADD_TO_CART mode it shows a centred toast, and it logs a class or activity success
 * event with the cart and cart item ids. It then resumes the task queue, which depends on
 * AddToCart being gone, and sets FlagHolder.instance.firstFlag.
 */
package com.albelix.legend;

import android.view.Gravity;
import android.widget.Toast;
import app.legend.api.OrderItemRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.dispatch.ScheduleDetailsResultCallback;
import request.BaseRequest;

/**
 * Handles a successful add to cart. It stores the reservation id, refreshes the cart and logs the
 * class or activity event.
 */
public final class ScheduleDetailsAddToCartSuccessTask implements Runnable {
    public final ScheduleDetailsResultCallback holder;
    /**
     * The add-to-cart reply: its reservationIdentifier goes onto the schedule item and its
     * identifier is logged as cartItemId.
     */
    public final OrderItemRequest response;
    public final BaseRequest request;

    public ScheduleDetailsAddToCartSuccessTask(ScheduleDetailsResultCallback holder, OrderItemRequest response, BaseRequest request) {
        this.holder = holder;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails d = holder.details;
        // Cleared before processTaskQueue so AddToCart does not run again.
        d.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.AddToCart);
        // This runs before the null check at the bottom, so scheduleItem must be non-null here.
        d.scheduleItem.setReservationId(response.reservationIdentifier);
        d.fetchCartItemCount();
        // The toast shows only in ADD_TO_CART mode; other modes go on through the queue without
        // it.
        if (d.purchaseMode == LegendActivityScheduleDetails.PurchaseMode.ADD_TO_CART) {
            Toast addToCartSuccessToast = Toast.makeText(d, d.getString(R.string.legend_add_to_cart_success_message), Toast.LENGTH_SHORT);
            // Offsets of 0,0 put the toast at the center of the screen.
            addToCartSuccessToast.setGravity(Gravity.CENTER, 0, 0);
            addToCartSuccessToast.show();
        }
        AnalyticsEventRecorder event = d.createTrackingEvent((app.legend.api.BaseRequest) request);
        // Anything that is not CLASS, ACTIVITY included, is logged as the activity success event.
        if (d.detailType == LegendActivityScheduleDetails.DetailType.CLASS) {
            event.putHeadParam(AnalyticsEvent.LEGEND_ADD_CLASS_TO_CART_SUCCESS.getValue(), "eventType");
        } else {
            event.putHeadParam(AnalyticsEvent.LEGEND_ADD_ACTIVITY_TO_CART_SUCCESS.getValue(), "eventType");
        }
        if (d.scheduleItem != null && d.scheduleItem.getId() != null) {
            event.putHeadParam(d.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(d.scheduleItem, request, event);
        }
        // cartId comes from orderInfo, which CreateCart set; it is null if the cart was never
        // stored.
        event.putHeadParam(d.orderInfo.identifier, "cartId");
        event.putHeadParam(response.identifier, "cartItemId");
        event.sendEvent();
        // The remaining queued tasks start only after this success event has been sent.
        d.processTaskQueue();
        // The flag is set after the queue runs.
        FlagHolder.instance.firstFlag = true;
    }
}
