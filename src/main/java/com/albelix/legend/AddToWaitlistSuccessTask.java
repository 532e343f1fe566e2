/*
 * Runnable run after a waitlist request succeeds on the schedule details screen. It removes the
 * AddToWaitingList task and records a waitlist success analytics event. It then clears
 * isMyBookingsView, resumes the task queue, refreshes the options menu, shows the waitlist success
 * dialog and sets the shared firstFlag.
 */
package com.albelix.legend;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.legend.api.WaitlistRequest;
import app.dispatch.ScheduleDetailsCallbacksTwo;
import request.BaseRequest;

/**
 * Add to wait list success task.
 */
public final class AddToWaitlistSuccessTask implements Runnable{

    public final ScheduleDetailsCallbacksTwo holder;
    public final BaseRequest request;
    public final WaitlistRequest booking;

    public AddToWaitlistSuccessTask(ScheduleDetailsCallbacksTwo holder, BaseRequest request, WaitlistRequest booking){
        this.holder = holder;
        this.request = request;
        this.booking = booking;
    }

    @Override
    public void run() {
        holder.activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.AddToWaitingList);

        AnalyticsEventRecorder eventRecoder = holder.activity.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ADD_TO_WAITLIST_SUCCESS.getValue(),
                "eventType");
        // bookingId is the waitlistId from the response; it is added, together with sourceId and
        // item details, only when the schedule item has an id.
        if(holder.activity.scheduleItem != null && holder.activity.scheduleItem.getId() != null){
            eventRecoder.putHeadParam(holder.activity.scheduleItem.getId(), "sourceId");
            eventRecoder.putHeadParam(booking.waitlistId, "bookingId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(
                    holder.activity.scheduleItem, request, eventRecoder);
        }
        holder.activity.isMyBookingsView = false;
        eventRecoder.sendEvent();

        // process next task
        holder.activity.processTaskQueue();
        // invalidateOptionsMenu makes Android rebuild the options menu so it reflects the changed
        // state.
        holder.activity.invalidateOptionsMenu();
        holder.activity.showBookingDialog(R.string.legend_add_to_waitlist_success_title,R.string.legend_add_to_waitlist_success_message);
        FlagHolder.instance.firstFlag = true;

    }
}
