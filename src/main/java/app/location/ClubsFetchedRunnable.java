/*
 * Applies a successful club request to the LocationFinderFragment held as the controller's target,
 * then fills a success analytics event. The clubs object must be an ArrayList, since it is cast to
 * one.
 */
package app.location;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import request.BaseRequest;

import accounts.CommonUtils;

import java.util.ArrayList;

public final class ClubsFetchedRunnable implements Runnable {

    public final ToolbarController presenter;
    public final Object clubs;
    public final BaseRequest request;

    public ClubsFetchedRunnable(ToolbarController locationFinder, Object arrayList,BaseRequest serviceRequest) {
        this.presenter = locationFinder;
        this.clubs = arrayList;
        this.request = serviceRequest;

    }

    @Override
    public final void run() {

        ToolbarController presenter = this.presenter;

        LocationFinderFragment fragment =(LocationFinderFragment) presenter.target;

        fragment.clubs = (ArrayList) clubs;
        // State and list are set before onLocationUnavailable runs, so the hook sees the new
        // clubs. The radius goes back to 50000, the value the constructor uses and
        // fetchNearestClubs sends.
        fragment.state = LocationFinderFragment.LocationState.DID_FETCHED_CLUBS;
        fragment.searchRadius = 50000d;
        fragment.onLocationUnavailable();

        LocationFinderFragment frag =(LocationFinderFragment) presenter.target;

        AnalyticsEventRecorder analyticsEventRecorder = frag.createAnalyticsEvent();

        analyticsEventRecorder.putHeadParam(AnalyticsEvent.LOCATION_FINDER_REQUEST_SUCCESS.getValue(), "eventType");
        analyticsEventRecorder.putResponseParam(Boolean.TRUE, "success");
        // The status is recorded as 200 without being read from any response.
        analyticsEventRecorder.putResponseParam(200, "httpStatus");
        analyticsEventRecorder.putResponseParam(request.deadline, "duration");
        CommonUtils.configureString(analyticsEventRecorder, "url", request.url);

    }
}
