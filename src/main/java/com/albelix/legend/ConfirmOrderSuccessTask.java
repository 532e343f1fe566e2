/*
 * Runnable run after an order is confirmed on the schedule details screen. It removes the
 * ConfirmOrder task and records an order confirm success event keyed by the order identifier, with
 * the number of items in the order. It then shows the order success dialog, submits the recorded
 * events, resumes the task queue, refreshes the cart item count and sets the shared firstFlag.
 */
package com.albelix.legend;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.dispatch.ScheduleDetailsCallbacks;
import request.BaseRequest;

/**
 * Confirm order success task.
 */
public final class ConfirmOrderSuccessTask implements Runnable{

    public final ScheduleDetailsCallbacks holder;
    public final BaseRequest request;

    public ConfirmOrderSuccessTask(ScheduleDetailsCallbacks holder, BaseRequest request){
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        holder.details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.ConfirmOrder);

        AnalyticsEventRecorder eventRecoder = holder.details.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ORDER_CONFIRM_SUCCESS.getValue(),
                "eventType");
        // orderInfo must already be set, since its identifier and items are read without a null
        // check; sourceId here is the order id, not the schedule item id.
        eventRecoder.putHeadParam(holder.details.orderInfo.identifier,"sourceId");
        eventRecoder.putHeadParam(holder.details.orderInfo.items.size(),"cartItemsCount");
        if(holder.details.scheduleItem != null && holder.details.scheduleItem.getId() != null){
            LegendScheduleBaseActivity.addItemDetailsToEvent(
                    holder.details.scheduleItem, request, eventRecoder);
        }
        holder.details.showBookingDialog(R.string.legend_place_order_success_title,R.string.legend_place_order_success_message);
        eventRecoder.sendEvent();

        eventRecoder.submitRecordsAsync();

        // process next task
        holder.details.processTaskQueue();

        holder.details.fetchCartItemCount();

        FlagHolder.instance.firstFlag = true;

    }
}
