/*
 * Static helper called with the failed request and its error. It changes the ApiError in place, so
 * any later reader of that error also sees the generic text.
 */
package com.albelix.courses;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.BaseRequest;

/**
 * Error path of the courses request: an error without a description gets the generic text, and
 * the request's listener, when there is one, is told of the failure.
 */
public final class CoursesRequestErrorHandler {

    private CoursesRequestErrorHandler() {
    }

    public static void handle(BaseRequest request, ApiError error) {
        if (error.getDescription() == null) {
            error.setDescription(App.instance.getString(R.string.default_unknown_error_message));
        }
        // With no listener, the failure goes nowhere beyond this.
        if (request.listener != null) {
            request.listener.onRequestFailed(request, error);
        }
    }
}
