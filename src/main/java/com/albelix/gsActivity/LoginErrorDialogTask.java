/*
 * Follows the same steps as LoginErrorDialogRunner, but reaches the login activity through
 * GsIdentityTokenCallbacks, so token request failures use the login screen's alert.
 */
package com.albelix.gsActivity;

import app.activities.GsIdentityTokenCallbacks;

import request.ApiError;

/**
 * Runs on the UI thread after the GS token request failed: the progress view is hidden and the
 * error is shown in an alert on the login screen.
 */
public final class LoginErrorDialogTask implements Runnable {
    public final GsIdentityTokenCallbacks callbacks;
    public final ApiError error;

    public LoginErrorDialogTask(GsIdentityTokenCallbacks callbacks, ApiError error) {
        this.callbacks = callbacks;
        this.error = error;
    }

    @Override
    public void run() {
        GSLoginActivity activity = callbacks.activity;
        activity.hideProgress();
        // Only the error's title and description reach the user; no other ApiError data is shown.
        activity.showAlert(error.getError(), error.getDescription(), null);
    }
}
