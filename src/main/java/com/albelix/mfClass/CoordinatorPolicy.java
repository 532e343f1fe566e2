/*
 * When run, casts its stored objects back to their types: holder's owner must be a SplashActivity,
 * error an ApiError and request an ApiRequest, or run fails with a ClassCastException. The
 * recorder is filled, sent and submitted before proceedWithStartup is called.
 */
package com.albelix.mfClass;

import androidx.compose.material3.v6_2;
import app.auth2.ApiRequest;
import app.runnables.TaggedHolder;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;

/**
 * Runs on the splash screen's UI thread when the partner profile sync at app open fails: the
 * failure is recorded and startup carries on without the synced profile.
 */
public final class CoordinatorPolicy implements Runnable {
    public final Object holder;
    public final Object error;
    public final Object request;
    public final int kind;

    public CoordinatorPolicy(Object holder, Object error, Object request, int kind) {
        this.holder = holder;
        this.error = error;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashActivity splashActivity = (SplashActivity) ((TaggedHolder) holder).owner;
        AnalyticsEventRecorder recorder = splashActivity.newEventRecorder();
        v6_2.v(AnalyticsEvent.MF_PROFILE_FAILURE, recorder, "eventType", "sourceId", null);
        // The error details and the request's response info go into the same recorder before
        // sendEvent, so they belong to that event.
        recorder.putErrorParams((ApiError) error);
        recorder.putResponseInfo((ApiRequest) request, false);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
        splashActivity.proceedWithStartup();
    }
}
