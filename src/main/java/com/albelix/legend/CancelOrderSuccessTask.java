/*
 * Runnable run after a cancellation succeeds on the schedule details screen. It does nothing once
 * the screen is finishing or destroyed. Otherwise it removes the Cancel task, records a cancel
 * success analytics event and sets the shared firstFlag. The follow-up depends on detailType: an
 * ACTIVITY screen shows a dialog whose OK button uses a DialogOkListener built from this task.
 * Every other type shows a plain alert, resumes the task queue and refreshes the cart item count.
 */
package com.albelix.legend;

import android.app.AlertDialog;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.billing.DialogOkListener;
import app.dispatch.ScheduleDetailsResultCallback;
import request.BaseRequest;

/**
 * Cancel order success task.
 */
public final class CancelOrderSuccessTask implements Runnable{

    public final ScheduleDetailsResultCallback holder;
    public final BaseRequest request;

    public CancelOrderSuccessTask(ScheduleDetailsResultCallback holder, BaseRequest request){
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        // Do not continue if the activity is destroyed or is destroying or is finishing
        if(holder.details.isFinishing() || holder.details.isDestroyed()) return;

        holder.details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.Cancel);


        AnalyticsEventRecorder eventRecoder = holder.details.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ORDER_CANCEL_SUCCESS.getValue(),
                "eventType");
        // bookingId comes from the item's reservation id; these params are skipped when the item
        // or its id is null.
        if(holder.details.scheduleItem != null && holder.details.scheduleItem.getId() != null){
            eventRecoder.putHeadParam(holder.details.scheduleItem.getReservationId(),"bookingId");
            eventRecoder.putHeadParam(holder.details.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(
                    holder.details.scheduleItem, request, eventRecoder);
        }
        // A cancel made from the bookings view closes a non-ACTIVITY screen; an ACTIVITY screen
        // stays open so its dialog can be shown.
        if (holder.details.isMyBookingsView && holder.details.detailType != LegendActivityScheduleDetails.DetailType.ACTIVITY) {
            holder.details.finish();
        }
        eventRecoder.sendEvent();

        if(holder.details.detailType == LegendActivityScheduleDetails.DetailType.ACTIVITY){
            new AlertDialog.Builder(holder.details)
                    .setTitle(R.string.legend_cancel_order_success_title)
                    .setMessage(R.string.legend_cancel_order_success_message)
                    .setPositiveButton(R.string.ok, new DialogOkListener(this, 1))
                    .show();
        }else {
            holder.details.showAlertDialog(
                    holder.details.getString(R.string.legend_cancel_order_success_title),
                    holder.details.getString(R.string.legend_cancel_order_success_message),
                    null);

            // process next task
            holder.details.processTaskQueue();

            holder.details.fetchCartItemCount();
        }

        FlagHolder.instance.firstFlag = true;
    }
}
