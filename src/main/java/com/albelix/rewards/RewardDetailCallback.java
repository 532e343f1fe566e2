/*
 * Receives API results for the reward detail screen, and pull-to-refresh requests from its swipe
 * layout. A success is wrapped in an ActivityUpdateTask with code 14 and an error with code 15,
 * each together with this callback. The task is handed to the activity's runOnUiThread. A refresh
 * calls the static RewardDetailActivity.loadRewardDetail for the same activity.
 */
package com.albelix.rewards;

import androidx.annotation.NonNull;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.courses.ActivityUpdateTask;
import request.ApiError;
import listeners.FlashListener;

public final class RewardDetailCallback implements FlashListener, ApiCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onSuccess(@NonNull ApiRequest request, Object response) {
      ActivityUpdateTask runnable =  new ActivityUpdateTask(14,this,response);

        // runOnUiThread runs the task at once if called on the UI thread, and otherwise posts it
        // to that thread's queue.
        activity.runOnUiThread(runnable);
    }


    @Override
    public  void onError(@NonNull ApiRequest request, @NonNull ApiError error) {
        ActivityUpdateTask runnable =  new ActivityUpdateTask(15,this,error);

        activity.runOnUiThread(runnable);
    }

    @NonNull
    public final  RewardDetailActivity activity;
    public RewardDetailCallback(@NonNull RewardDetailActivity activity) {
       this.activity = activity;
    }
    @Override
    public void onRefresh() {
        RewardDetailActivity.loadRewardDetail(this.activity);
    }
}
