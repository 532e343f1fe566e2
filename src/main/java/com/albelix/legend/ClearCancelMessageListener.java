/*
 * Dialog button handler that marks the cancel-message task as done by dropping it from the details
 * screen's pending tasks, then lets the task queue carry on with whatever remains.
 */
package com.albelix.legend;

import android.content.DialogInterface;

public final class ClearCancelMessageListener implements DialogInterface.OnClickListener {
    public final LegendActivityScheduleDetails activity;

    public ClearCancelMessageListener(LegendActivityScheduleDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.GetCancelMessage);
        activity.processTaskQueue();
    }
}
