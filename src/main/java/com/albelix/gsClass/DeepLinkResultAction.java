/*
 * Runnable that finishes a deep-link request on a GSActivityScheduleDetails screen with an
 * ApiError: it hides progress, then either adds to the calendar with no link or shows the
 * deep-link failure dialog, and in both cases resets the pending action to None.
 */
package com.albelix.gsClass;

import app.booking2.ActivityDetailsCallback;
import com.albelix.abbeycroftleisure.R;
import request.ApiError;

public final class DeepLinkResultAction implements Runnable {


    public final ApiError errorInfo;
    public final ActivityDetailsCallback host;

    public DeepLinkResultAction(ActivityDetailsCallback host, ApiError errorInfo) {
        this.host = host;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        GSActivityScheduleDetails activity = host.details;
        activity.hideProgress();
        if (activity.pendingAction == GSActivityScheduleDetails.PendingAction.AddToCalendar) {
            activity.addToCalendar(null);
        } else {
            ApiError error = errorInfo;
            // The ApiError passed in is changed in place, its title and message resources replaced
            // by the deep-link failure strings.
            error.setErrorResId(R.string.create_deep_link_failed_title);
            error.setDescriptionResId(R.string.create_deep_link_failed_message);
            GSActivityScheduleDetails.showErrorDialog(activity, error);
        }
        activity.pendingAction = GSActivityScheduleDetails.PendingAction.None;
    }
}
