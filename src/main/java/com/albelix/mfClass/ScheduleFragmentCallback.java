/*
 * Receives the schedule list fragment's events request results and its pull-to-refresh gestures.
 * Results and errors are handed to tasks run on the UI thread. They are dropped when the fragment
 * has no activity.
 */
package com.albelix.mfClass;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import listeners.FlashListener;
import app.network.EventsRequest;
import request.ApiError;

public final class ScheduleFragmentCallback implements FlashListener, ApiCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
{
    public final ScheduleListFragment fragment;

    public ScheduleFragmentCallback(final ScheduleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final ApiRequest request, final Object results) {
        // The results object is cast to the EventsRequest, and the update task receives it with
        // the original request.
        final EventsRequest request2 = (EventsRequest)results;
        final ScheduleListFragment scheduleListFragment = fragment;
        if (scheduleListFragment.getActivity() != null) {
            scheduleListFragment.getActivity().runOnUiThread(new ScheduleListUpdateTask(this, request2, request));
        }
        // Set even when the activity is gone and no update task was posted.
        scheduleListFragment.hasServiceFilter = true;
    }

    @Override
    public void onError(final ApiRequest request, final ApiError error) {
        final ScheduleListFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new DispatchTask(this, request, error, 8));
    }

    @Override
    public void onRefresh() {
        final ScheduleListFragment fragment = this.fragment;
        // The spinner is stopped at once, before the reload starts, not when the data arrives.
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadSchedule(true);
    }
}
