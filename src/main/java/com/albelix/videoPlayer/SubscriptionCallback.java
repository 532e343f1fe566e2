package com.albelix.videoPlayer;

import com.albelix.utils.DeferredTask;

import graphqlapi.CallResponse;
import graphqlcall.QueryCallback;
import graphqlerrors.ApiCallException;
import graphqlerrors.ApiException;

/**
 * Sends every query outcome to the UI thread.
 */
public final class SubscriptionCallback extends QueryCallback {
    public final CommentsManager player;

    public SubscriptionCallback(CommentsManager player) {
        this.player = player;
    }


    @Override
    public void onFailure( ApiException error) {
        VideoPlayerActivity activity = player.activity;
        activity.runOnUiThread(new DeferredTask(activity, 1));
    }

    @Override
    public void onError( ApiCallException error) {
        // An error first runs the failure path (task 1) and then also posts task 2.
        this.onFailure(error);
        VideoPlayerActivity activity = player.activity;
        activity.runOnUiThread(new DeferredTask(activity, 2));
    }

    @Override
    public void onResponse( CallResponse response) {
        VideoPlayerActivity activity = this.player.activity;
        // A response that arrives after the activity has gone is dropped.
        if(activity != null) {
            activity.runOnUiThread(new CommentsLoadRunnable(this, activity, response));
        }
    }
}
