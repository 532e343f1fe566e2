/*
 * Adapter that lets a licence check drive the attendee selection screen through the NavigationView
 * callbacks. A dialog clears every queued action before alerting, and a message opens a deep link
 * marked as a licence check. Loading toggles the screen's loading indicator, and setListener
 * completes the LicenceCheck step and runs the next action. openUrl and hideKeyboard do nothing.
 */
package com.albelix.legend;

import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

/**
 * Licence Check Listener
 */
 public final class LicenceCheckListener implements NavigationView {

    public final LegendAttendeeSelectionActivity activity;

     public LicenceCheckListener(LegendAttendeeSelectionActivity activity) {
         this.activity = activity;
     }

    @Override
    public void showDialog(String title, String message) {
        activity.pendingActions.clear();
        activity.showAlert(title, message, null);
    }

    @Override
    public void openUrl(String url) {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void setLoading(boolean loading) {
        if(loading) activity.showLoading();
        else activity.hideLoading();
    }

    @Override
    public void showMessage(String action) {
        DeepLinkInfo dli = new DeepLinkInfo(action);
        dli.isLicenceCheck = true;
        activity.openDeepLink(dli, activity.getSourceInfo());

    }

    @Override
    public void setListener(PermissionResponse result) {
        activity.hideLoading();
        activity.pendingActions.remove(LegendActivityScheduleDetails.TaskType.LicenceCheck);
        activity.runNextAction();
    }

}
