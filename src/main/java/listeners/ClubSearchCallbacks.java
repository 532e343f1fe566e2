/*
 * Forwards club-search request results and pull-to-refresh to ClubSearchActivity: failures and
 * successes are posted to its UI thread as runnables, and a refresh starts a new fetch.
 */
package listeners;

import app.callback.ResultRunnable;
import app.callback.SwitchRunnable;

import com.albelix.clubsearch.ClubSearchActivity;

import java.util.ArrayList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class ClubSearchCallbacks implements SwipeRefreshLayout.OnRefreshListener, RequestCallback {

    public final ClubSearchActivity activity;

    public ClubSearchCallbacks(ClubSearchActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onRequestFailed(BaseRequest param1, ApiError param2){
        activity.runOnUiThread(new SwitchRunnable(12, this, param2));
    }

    @Override
    public void onRequestSucceeded(BaseRequest param1, Object v1){
        // The result must be an ArrayList; any other type throws ClassCastException on the calling
        // thread before anything is posted.
        activity.runOnUiThread(new ResultRunnable(this, ((ArrayList) v1), param1, 28));
    }

    @Override
    public void onRefresh() {
        ClubSearchActivity.fetchClubs(activity);
    }
}
