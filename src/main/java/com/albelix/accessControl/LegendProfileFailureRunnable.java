/*
 * Runs when a request fails. It hides the progress bar, records a LEGEND_GET_PROFILE_FAILURE event
 * with the error details, and then either continues the step queue quietly or shows the error to
 * the user.
 */
package com.albelix.accessControl;

import android.view.View;

import androidx.compose.foundation.text.input.internal.selection.r0_2;
import androidx.compose.material3.v6_2;

import app.auth2.ApiRequest;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import request.ApiError;

public final class LegendProfileFailureRunnable implements Runnable {
    public final r0_2 state;
    public final ApiError failedRequest;
    public final ApiRequest particleRequest;

    public LegendProfileFailureRunnable(r0_2 state, ApiError failedRequest, ApiRequest particleRequest) {
        super();
        this.state = state;
        this.failedRequest = failedRequest;
        this.particleRequest = particleRequest;
    }

    @Override
    public void run() {
        AccessControlActivity activity = (AccessControlActivity) state.d;
        activity.progressBar.setVisibility(View.GONE);
        AnalyticsEventRecorder analyticsEvent = activity.getEventParams();
        analyticsEvent.putErrorParams(failedRequest);
        v6_2.v(AnalyticsEvent.LEGEND_GET_PROFILE_FAILURE, analyticsEvent, "eventType", "sourceId", null);
        v6_2.x(analyticsEvent, this.particleRequest, false);

        // When the state's flag is set, the failure is kept from the user: fireAccessBackground is
        // dropped and the queue goes on. Otherwise the error is shown and the queue is left
        // untouched.
        if (state.a) {
            activity.pendingSteps.remove(AccessControlActivity.AccessStep.fireAccessBackground);
            activity.runNextStep();
        } else {
            activity.showErrorMessage(failedRequest.getError(), failedRequest.getDescription());
        }
    }
}
