/*
 * Runnable that applies a fetched schedule item to the details screen in one of three ways, chosen
 * by state. A pending refresh replaces the item and rebuilds the views. When ifUserBooked is
 * false, the item is shown as the loaded data. Otherwise it is kept aside as pendingScheduleItem.
 * Each branch removes its own task type from pendingTasks, and the last two resume the task queue.
 */
package com.albelix.legend;

import com.albelix.legend.modal.LegendScheduleItem;
import app.saveable.LoginSettingsManager;
import request.BaseRequest;

/**
 * Get session result task.
 */
public final class GetSessionResultTask implements Runnable{

    public final LoginSettingsManager holder;
    public final LegendScheduleItem item;
    public final BaseRequest request;

    public GetSessionResultTask(LoginSettingsManager holder, LegendScheduleItem item,
                         BaseRequest request){
        this.holder = holder;
        this.item = item;
        this.request = request;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails activity = (LegendActivityScheduleDetails) holder.activity;

        if (activity.pendingRefresh) {

            activity.scheduleItem = item;

            activity.pendingRefresh = false;
            activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetSessionFromDeeplink);
            activity.setupViews();

        } else if (!(Boolean) holder.ifUserBooked) {
            activity.dataLoaded = true;

            // For a guest booking, the item takes the booking status the screen was holding.
            if(activity.isGuestBooking && item != null) {
                item.bookingStatus = activity.pendingBookingStatus;
            }

            activity.scheduleItem = item;
            activity.showAvailability = true;
            activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetSession);

            if (activity.scheduleItem != null)
                activity.updateDetailViews();
            activity.hideLoading();

            activity.sendLoadAnalytics(request);

            // process next task
            activity.processTaskQueue();

        } else {

            activity.pendingScheduleItem = item;
            activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetSessionIfUserBooked);

            // process next task
            activity.processTaskQueue();

        }
    }
}
