/*
 * Moves API and result callbacks onto the UI thread. Each callback wraps the adapter, with the
 * response or error and the request, in a task tagged with a fixed number, then posts it through
 * ThreadUtils.runOnUiThread. The owner and requestKey are public fields on the adapter that each
 * task receives.
 */
package com.albelix.utils;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;
import com.albelix.courses.CourseTask;
import com.albelix.mfClass.DispatchTask;

public final class ApiCallbackAdapter implements ApiCallback, OnResultCallback {
    public final LoginFlowHandler owner;
    public final String requestKey;

    public ApiCallbackAdapter(LoginFlowHandler owner, String requestKey){
        this.owner = owner;
        this.requestKey = requestKey;
    }

    @Override
    public void onResult(Boolean result, ApiError apiError) {
        // Ignores its result and error; only the adapter itself is passed on.
        ThreadUtils.runOnUiThread(new CourseTask(this, 17));
    }

    @Override
    public void onSuccess(ApiRequest request, Object response) {
        ThreadUtils.runOnUiThread(new DispatchTask(this, response, request, 15));
    }

    @Override
    public void onError(ApiRequest request, ApiError apiError) {
        ThreadUtils.runOnUiThread(new DispatchTask(this, apiError, request, 16));
    }
}
