/*
 * Applies a successful debts response on the UI thread. It marks the debt task done, stores the
 * response's items as the screen's debts, refreshes the detail views, and then resumes the task
 * queue.
 */
package com.albelix.legend;

import app.legend.api.GetItemsRequest;

public final class DebtsResultRunnable implements Runnable {
    public final DebtsRequestListener owner;
    public final Object result;

    public DebtsResultRunnable(DebtsRequestListener owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        DebtsRequestListener listener = owner;
        listener.activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.debt);
        listener.activity.debts = ((GetItemsRequest) result).items;
        listener.activity.updateDetailViews();
        listener.activity.processTaskQueue();
    }
}
