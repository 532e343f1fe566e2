/*
 * Runnable that stores a loaded schedule item on the details screen and removes the GetSession
 * task. It updates the detail views when the item is non-null, then hides loading, sends the load
 * analytics and resumes the task queue.
 */
package com.albelix.legend;

import com.albelix.legend.modal.LegendScheduleItem;
import app.dispatch.ScheduleDetailsCallbacks;
import request.BaseRequest;

/**
 * Get session success task.
 */
public final class GetSessionSuccessTask implements Runnable{

    public final ScheduleDetailsCallbacks holder;
    public final LegendScheduleItem item;
    public final BaseRequest request;

    public GetSessionSuccessTask(ScheduleDetailsCallbacks holder, LegendScheduleItem item,
                                    BaseRequest request){
        this.holder = holder;
        this.item = item;
        this.request = request;
    }

    @Override
    public void run() {
        holder.details.dataLoaded = true;
        holder.details.scheduleItem = item;
        holder.details.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetSession);
        // A null item is still stored and still ends loading; only the view update is skipped.
        if (holder.details.scheduleItem != null)
            holder.details.updateDetailViews();
        holder.details.hideLoading();

        holder.details.sendLoadAnalytics(request);

        // process next task
        holder.details.processTaskQueue();
    }
}
