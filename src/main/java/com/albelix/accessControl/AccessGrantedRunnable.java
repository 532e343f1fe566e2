/*
 * Runs after a successful access request. It removes the access step that finished, shows the
 * granted image and message, and moves the step queue on. It then records an
 * ACCESS_REQUEST_SUCCESS analytics event with the request body and particle id.
 */
package com.albelix.accessControl;

import android.view.View;

import androidx.compose.foundation.text.input.internal.selection.r0_2;
import androidx.compose.material3.v6_2;

import app.auth2.ApiRequest;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import particle.ParticleAccessRequest;

public final class AccessGrantedRunnable implements Runnable {
    public final ApiRequest particleRequest;
    public final r0_2 state;
    public final ParticleAccessRequest request;

    public AccessGrantedRunnable(r0_2 state, ParticleAccessRequest request, ApiRequest particleRequest) {
        super();
        this.state = state;
        this.request = request;
        this.particleRequest = particleRequest;
    }

    public final void run() {
        AccessControlActivity activity = (AccessControlActivity) state.d;
        // Depending on the state's flag, either the background or the foreground access step is
        // removed, so runNextStep below does not send the same request again.
        if (state.a) {
            activity.pendingSteps.remove(AccessControlActivity.AccessStep.fireAccessBackground);
        } else {
            activity.pendingSteps.remove(AccessControlActivity.AccessStep.fireAccessControl);
        }
        activity.hideProgress();

        activity.imageView.setVisibility(View.VISIBLE);
        activity.infoText.setText(activity.getString(R.string.mf_particle_access_granted_message));
        // Advancing before the analytics work lets the next queued step, such as the background
        // profile reload, start straight away.
        activity.runNextStep();
        AnalyticsEventRecorder analyticsEvent = activity.getEventParams();
        v6_2.v(AnalyticsEvent.ACCESS_REQUEST_SUCCESS, analyticsEvent, "eventType", "sourceId", null);
        analyticsEvent.putDetailParam("body", request.body);
        analyticsEvent.putDetailParam("particleId", request.particleId);
        v6_2.x(analyticsEvent, this.particleRequest, true);
    }
}
