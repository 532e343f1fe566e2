/*
 * Apollo callback for the comment list query. Every outcome is posted to the player activity's UI
 * thread: a response becomes a CommentsLoadRunnable, and failures become DeferredTask work with
 * code 1 or 2.
 */
package com.albelix.videoPlayer;

import com.albelix.utils.DeferredTask;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloException;

public final class SubscriptionCallback extends GraphQLCall.Callback {
    public final CommentsManager player;

    public SubscriptionCallback(CommentsManager player) {
        this.player = player;
    }


    @Override
    public void onFailure( ApolloException error) {
        VideoPlayerActivity activity = player.activity;
        activity.runOnUiThread(new DeferredTask(activity, 1));
    }

    @Override
    public void onNetworkError( ApolloNetworkException error) {
        this.onFailure(error);
        VideoPlayerActivity activity = player.activity;
        activity.runOnUiThread(new DeferredTask(activity, 2));
    }

    @Override
    public void onResponse( Response response) {
        VideoPlayerActivity activity = this.player.activity;
        // A response that arrives with no activity is dropped.
        if(activity != null) {
            activity.runOnUiThread(new CommentsLoadRunnable(this, activity, response));
        }
    }
}
