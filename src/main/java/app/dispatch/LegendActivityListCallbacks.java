/*
 * Connects a Legend activity list screen to its data request and its pull-to-refresh control. Both
 * request outcomes are passed to the activity's UI thread as tagged runnables. A refresh gesture
 * starts the same fetch again through the activity's static fetch method.
 */
package app.dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultRunnable;

import app.legend.api.ActivityScheduleRequest;

import com.albelix.legend.LegendActivityListActivity;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class LegendActivityListCallbacks implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    public final LegendActivityListActivity activity;

    public LegendActivityListCallbacks(LegendActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        ActivityScheduleRequest response = (ActivityScheduleRequest) obj;
        // Tag 29 selects how the shared runnable handles the schedule response; a payload of
        // another type fails the cast first.
        this.activity.runOnUiThread(new ResultRunnable(this, response, baseRequest, 29));
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        this.activity.runOnUiThread(new LegendResponseHandler(this, apiError, baseRequest, 0));
    }

    @Override
    public void onRefresh() {
        // Refreshing reissues the fetch, and the result comes back through the two request
        // callbacks above.
        LegendActivityListActivity.fetchActivityList(this.activity);
    }
}
