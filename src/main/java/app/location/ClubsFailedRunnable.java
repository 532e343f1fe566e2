/*
 * Applies a failed club request to the LocationFinderFragment held as the controller's target,
 * then reports the failure to analytics. The error and failure state are written before
 * onLocationUnavailable runs, so that hook sees them. The event is then filled, sent and queued
 * for asynchronous submission.
 */
package app.location;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import request.ApiError;
import request.BaseRequest;

public final class ClubsFailedRunnable implements Runnable {

    public final ToolbarController presenter;
    public final ApiError error;
    public final BaseRequest request;

    public ClubsFailedRunnable(ToolbarController locationFinder,ApiError error,BaseRequest serviceRequest) {
        this.presenter = locationFinder;
        this.error = error;
        this.request = serviceRequest;

    }

    @Override
    public final void run() {

        ToolbarController presenter = this.presenter;

        LocationFinderFragment fragment =(LocationFinderFragment) presenter.target;

        fragment.clubsError = error;
        fragment.state = LocationFinderFragment.LocationState.DID_FAILED_FETCHING_CLUBS;
        fragment.onLocationUnavailable();

        LocationFinderFragment frag =(LocationFinderFragment) presenter.target;

        AnalyticsEventRecorder analyticsEventRecorder = frag.createAnalyticsEvent();

        // Each put takes the value first and the key second; duration comes from the request's
        // deadline field and url from its address.
        analyticsEventRecorder.putHeadParam(AnalyticsEvent.LOCATION_FINDER_REQUEST_FAILURE.getValue(), "eventType");
        analyticsEventRecorder.putResponseParam(Boolean.FALSE, "success");
        analyticsEventRecorder.putResponseParam(request.deadline, "duration");
        analyticsEventRecorder.putResponseParam(request.url, "url");

        ApiError errorMessage = error;

        // A null error sends the event without error details.
        if (errorMessage != null) {
            analyticsEventRecorder.putErrorParams(errorMessage);

        }

        analyticsEventRecorder.sendEvent();
        analyticsEventRecorder.submitRecordsAsync();
    }
}
