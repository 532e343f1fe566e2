/*
 * Connects the activity-list request and pull-to-refresh to ActivityListFragment. Request results
 * are wrapped in ResultDispatcher tasks, 27 for failure and 26 for success, and run on the UI
 * thread. A refresh calls loadActivities.
 */
package app.activities;

import accounts.ResultDispatcher;
import listeners.FlashListener;
import request.BaseRequest;
import request.ApiError;
import request.RequestCallback;
import response.ScheduleListResponseHandler;

public final class ScheduleLoadCallbacks implements RequestCallback, FlashListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final ActivityListFragment fragment;

    public ScheduleLoadCallbacks(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new ResultDispatcher(this, error, request, 27));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object parcel) {
        ScheduleListResponseHandler response = (ScheduleListResponseHandler) parcel;
        // Results arriving after the fragment has left its activity are dropped; the cast above
        // runs first, so a response of the wrong type still throws.
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new ResultDispatcher(this, response, request, 26));
    }

    @Override
    public void onRefresh() {
        fragment.loadActivities();
    }
}
