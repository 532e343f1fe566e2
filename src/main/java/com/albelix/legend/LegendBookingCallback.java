/*
 * Connects the schedule details screen to the NavigationView callbacks used during a licence
 * check. Loading toggles the progress wheel, and a dialog clears every pending task before
 * alerting. setListener closes the LicenceCheck task and resumes the queue, and showMessage opens
 * the URL as a licence-check deep link.
 */
package com.albelix.legend;

import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

public final class LegendBookingCallback implements NavigationView {
    public final LegendActivityScheduleDetails activity;

    public LegendBookingCallback(LegendActivityScheduleDetails activity) {
        this.activity = activity;
    }

    @Override
    public void openUrl(String url) {
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            activity.showProgressWheel();
        } else {
            activity.hideProgressWheel();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void showDialog(String title, String details) {
        // Clearing the queue first means no queued task runs after the alert is shown.
        activity.pendingTasks.clear();
        activity.showAlert(title, details, null);
    }

    @Override
    public void setListener(PermissionResponse listener) {
        activity.hideProgressWheel();
        activity.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.LicenceCheck);
        activity.processTaskQueue();
    }

    @Override
    public void showMessage(String url) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo(url);
        deepLinkInfo.isLicenceCheck = true;
        activity.openDeepLink(deepLinkInfo, activity.getSourceInfo());
    }
}
