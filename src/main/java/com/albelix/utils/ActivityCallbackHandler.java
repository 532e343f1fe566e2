/*
 * Forwards the results of two request-callback interfaces to the held activity's UI thread. Both
 * failure callbacks post an ActivityUpdateTask that carries the ApiError, and each uses its own
 * mode number. A RequestCallback success casts the result to Module and posts a DispatchTask. An
 * ApiCallback success first stores the result list through AppUtils.storeList and then posts a
 * CourseTask. Only the posted tasks go through runOnUiThread; the casts and storeList run on
 * whatever thread delivers the callback.
 */
package com.albelix.utils;

import app.map.binder.BaseActivity;
import java.util.ArrayList;

import com.albelix.courses.ActivityUpdateTask;
import com.albelix.courses.CourseTask;
import com.albelix.mfClass.DispatchTask;
import com.albelix.module.Module;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

public final class ActivityCallbackHandler implements RequestCallback, ApiCallback {
    public final BaseActivity activity;

    public ActivityCallbackHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // request.RequestCallback
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        this.activity.runOnUiThread(new ActivityUpdateTask(22, this, apiError));
    }

    @Override // request.RequestCallback
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        this.activity.runOnUiThread(new DispatchTask(this, (Module) obj, baseRequest, 11));
    }

    @Override // app.auth2.ApiCallback
    public void onSuccess(ApiRequest apiRequest, Object obj) {
        // The list is stored before the task is posted, so the CourseTask runs after the store. A
        // result that is not an ArrayList throws ClassCastException here, and then nothing is
        // posted.
        AppUtils.storeList((ArrayList) obj, true);
        this.activity.runOnUiThread(new CourseTask(this, 14));
    }

    @Override // app.auth2.ApiCallback
    public void onError(ApiRequest apiRequest, ApiError apiError) {
        this.activity.runOnUiThread(new ActivityUpdateTask(24, this, apiError));
    }
}
