/*
 * Handles a failed deep-link creation on the schedule details screen. It hides progress. When the
 * pending action is AddToCalendar, the calendar entry is added with no link. Otherwise the error
 * is given deep-link failure title and message strings and shown as a dialog.
 */
package com.albelix.blClass;

import com.albelix.abbeycroftleisure.R;

import app.bookingui.DeepLinkProfileCallback;

import request.ApiError;

public final class BLDeepLinkErrorRunnable implements Runnable {
    public final DeepLinkProfileCallback host;
    public final ApiError failureResult;

    public BLDeepLinkErrorRunnable(DeepLinkProfileCallback host, ApiError failureResult) {
        this.host = host;
        this.failureResult = failureResult;
    }

    @Override
    public final void run() {
        final BLActivityScheduleDetails activity = host.screen;
        activity.hideProgress();
        if (activity.pendingAction == BLActivityScheduleDetails.PendingAction.AddToCalendar) {
            activity.addToCalendar(null);
        } else {
            final ApiError failureResult = this.failureResult;
            // These overwrite the error's own title and description before it reaches the dialog.
            failureResult.setErrorResId(R.string.create_deep_link_failed_title);
            failureResult.setDescriptionResId(R.string.create_deep_link_failed_message);
            BLActivityScheduleDetails.showErrorDialog(activity, failureResult);
        }
        // Cleared on both paths, so the next deep-link result takes the error-dialog path unless
        // AddToCalendar is set again.
        activity.pendingAction = BLActivityScheduleDetails.PendingAction.None;
    }
}
