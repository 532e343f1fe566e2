package com.albelix.legend;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.legend.api.WaitlistRequest;
import dispatch.WaitlistCallback;
import request.BaseRequest;

/**
 * Add to wait list success task.
 */
public final class AddToWaitlistSuccessTask implements Runnable{

    public final WaitlistCallback holder;
    public final BaseRequest request;
    public final WaitlistRequest booking;

    public AddToWaitlistSuccessTask(WaitlistCallback holder, BaseRequest request, WaitlistRequest booking){
        this.holder = holder;
        this.request = request;
        this.booking = booking;
    }

    @Override
    public void run() {
        holder.details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.AddToWaitingList);

        AnalyticsEventRecorder eventRecoder = holder.details.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ADD_TO_WAITLIST_SUCCESS.getValue(),
                "eventType");
        if(holder.details.scheduleItem != null && holder.details.scheduleItem.getId() != null){
            eventRecoder.putHeadParam(holder.details.scheduleItem.getId(), "sourceId");
            // bookingId is logged only when the schedule item has an id, together with sourceId.
            eventRecoder.putHeadParam(booking.waitlistId, "bookingId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(
                    holder.details.scheduleItem, request, eventRecoder);
        }
        // Cleared so later screen logic treats this as the schedule view rather than the
        // my-bookings view.
        holder.details.isMyBookingsView = false;
        eventRecoder.sendEvent();

        // process next task
        holder.details.processTaskQueue();
        // Rebuilds the options menu after the queue step so menu items reflect the waitlist state.
        holder.details.invalidateOptionsMenu();
        holder.details.showBookingDialog(R.string.legend_add_to_waitlist_success_title,R.string.legend_add_to_waitlist_success_message);
        FlagHolder.instance.firstFlag = true;

    }
}
