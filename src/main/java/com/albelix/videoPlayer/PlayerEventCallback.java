package com.albelix.videoPlayer;

import callback.ResponseCallback;
import com.albelix.courses.ActivityUpdateTask;
import exception.ApiException;
import exception.NetworkException;
import response.SubscriptionResponse;

import java.util.Objects;

public final class PlayerEventCallback extends ResponseCallback {
    public final HeartData item;
    public final CommentsManager session;
    @Override
    public final void onFailure(ApiException apiException) {
        Objects.toString(apiException);
        this.session.activity.runOnUiThread(new ActivityUpdateTask(27, this, apiException));
    }
    @Override
    public final void onNetworkError(NetworkException networkException) {
        // A network error runs the general failure path first, then posts its own UI task, so two
        // tasks reach the UI thread.
        onFailure(networkException);
        Objects.toString(networkException);
        this.session.activity.runOnUiThread(new ActivityUpdateTask(28, this, networkException));
    }
    @Override
    public final void onResponse(SubscriptionResponse result) {
        // Results arrive off the main thread; handling is posted to the UI thread because it
        // touches views and lists.
        this.session.activity.runOnUiThread(new ReactionUpdateRunnable(this, result));
    }
    public PlayerEventCallback(CommentsManager commentsManager, HeartData heartData) {
        this.session = commentsManager;
        this.item = heartData;
    }
}
