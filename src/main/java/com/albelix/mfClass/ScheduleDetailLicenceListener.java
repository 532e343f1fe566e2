/*
 * Drives the schedule detail through a licence check. onSuccess and onError post a ResultTask to
 * the UI thread with modes 26 and 27, and the NavigationView methods act on the detail.
 * setListener continues with the next action or reloads, showMessage turns a URL into a
 * licence-check deep link, setLoading toggles progress, and hideKeyboard shows the failure flash
 * message with a retry button.
 */
package com.albelix.mfClass;

import android.view.View;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.dispatch.ActionDispatcher;
import app.dispatch.ResultTask;
import app.network.TransactionRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import request.ApiError;

/**
 * Callback for the licence/permission check performed for a schedule detail. Request results are
 * handled on the UI thread.
 */
public final class ScheduleDetailLicenceListener implements ApiCallback, NavigationView {

    public final MFActivityScheduleDetail detail;

    public ScheduleDetailLicenceListener(MFActivityScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void setListener(PermissionResponse permissionResponse) {
        if (detail.scheduleButtons != null) {
            // isRefreshing is set only when scheduleButtons exist; the reload taken without
            // buttons leaves it unchanged.
            detail.isRefreshing = Boolean.TRUE;
            // With a next action pending, handleNextAction runs. Otherwise, as when there are no
            // buttons, the schedule is reloaded with FALSE.
            if (detail.scheduleButtons.getNextAction() != null)
            {
                detail.scheduleButtons.getNextAction();
                detail.handleNextAction();
            } else {
                detail.reloadSchedule(Boolean.FALSE);
            }
        } else {
            detail.reloadSchedule(Boolean.FALSE);
        }
    }

    @Override
    public void showMessage(String url) {
        DeepLinkInfo info = new DeepLinkInfo(url);
        // Marks the link as coming from the licence check before handleDeepLink receives it, with
        // a null second argument.
        info.isLicenceCheck = true;
        detail.handleDeepLink(info, null);
    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void onSuccess(ApiRequest request, Object responseObject) {
        TransactionRequest response = (TransactionRequest) responseObject;
        detail.runOnUiThread(new ResultTask(this, response, request, 26));
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            detail.showProgress();
        } else {
            detail.hideProgress();
        }
    }

    @Override
    public void hideKeyboard() {

        // Without a flash message, only the progress is hidden. Retry clicks go through
        // ActionDispatcher with this listener and mode 13.
        if (detail.flashMessage != null) {
            detail.flashMessage.setTitleText(detail.getString(R.string.mf_class_licence_check_failed_title));
            detail.flashMessage.setSubTitleText(detail.getString(R.string.mf_class_licence_check_failed));
            detail.flashMessage.reTryButton.setVisibility(View.VISIBLE);
            detail.flashMessage.setOnButtonClickListener(new ActionDispatcher(this, 13));
            detail.flashMessage.show();
        }
        detail.hideProgress();
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        detail.runOnUiThread(new ResultTask(this, request, error, 27));
    }

    @Override
    public void openUrl(String url) {

    }

}
