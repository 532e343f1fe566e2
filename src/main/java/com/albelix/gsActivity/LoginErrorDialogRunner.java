/*
 * Carries a LoginCallbacks and an ApiError to the UI thread, where run takes the login activity
 * from the callbacks and shows the error there.
 */
package com.albelix.gsActivity;

import app.activities.LoginCallbacks;

import request.ApiError;

/**
 * Runs on the UI thread after a failed GS login: the progress view is hidden and the error is shown
 * in an alert on the login screen.
 */
public final class LoginErrorDialogRunner implements Runnable {
    public final LoginCallbacks callbacks;
    public final ApiError error;

    public LoginErrorDialogRunner(LoginCallbacks callbacks, ApiError error) {
        this.callbacks = callbacks;
        this.error = error;
    }

    @Override
    public void run() {
        GSLoginActivity activity = callbacks.activity;
        // The progress view is hidden before the alert so it does not stay visible under the
        // dialog.
        activity.hideProgress();
        activity.showAlert(error.getError(), error.getDescription(), null);
    }
}
