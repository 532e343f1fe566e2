/*
 * Built with the callbacks, the error and the failed BaseRequest; run takes the login activity
 * from the callbacks, stops its progress view and shows the error's title and description in an
 * alert.
 */
package com.albelix.gsActivity;

import app.activities.LoginCallbacks;

import request.ApiError;
import request.BaseRequest;

/**
 * Runs on the UI thread when a GS login request fails: the progress view is hidden and the error
 * is shown in an alert on the login screen.
 */
public final class LoginFailureTask implements Runnable {
    public final LoginCallbacks callbacks;
    public final ApiError error;
    public final BaseRequest request;

    public LoginFailureTask(LoginCallbacks callbacks, ApiError error, BaseRequest request) {
        this.callbacks = callbacks;
        this.error = error;
        this.request = request;
    }

    @Override
    public void run() {
        // The activity is read from the callbacks when run executes, not when the task is built.
        GSLoginActivity activity = callbacks.activity;
        activity.hideProgress();
        activity.showAlert(error.getError(), error.getDescription(), null);
    }
}
