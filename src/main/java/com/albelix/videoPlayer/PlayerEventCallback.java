/*
 * Apollo callback for a reaction-count update tied to one HeartData and CommentsManager; every
 * outcome is passed to the activity's main thread with runOnUiThread. A response is processed by
 * ReactionUpdateRunnable, and a failure posts an ActivityUpdateTask with code 27 and the
 * exception.
 */
package com.albelix.videoPlayer;

import com.apollographql.apollo.GraphQLCall;
import com.albelix.courses.ActivityUpdateTask;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.api.Response;

import java.util.Objects;

public final class PlayerEventCallback extends GraphQLCall.Callback {
    public final HeartData item;
    public final CommentsManager session;
    @Override
    public final void onFailure(ApolloException apiException) {
        Objects.toString(apiException);
        this.session.activity.runOnUiThread(new ActivityUpdateTask(27, this, apiException));
    }
    @Override
    public final void onNetworkError(ApolloNetworkException networkException) {
        // Because this delegates to onFailure, a network error posts two UI tasks: code 27 from
        // onFailure, then code 28 here.
        onFailure(networkException);
        Objects.toString(networkException);
        this.session.activity.runOnUiThread(new ActivityUpdateTask(28, this, networkException));
    }
    @Override
    public final void onResponse(Response result) {
        this.session.activity.runOnUiThread(new ReactionUpdateRunnable(this, result));
    }
    public PlayerEventCallback(CommentsManager commentsManager, HeartData heartData) {
        this.session = commentsManager;
        this.item = heartData;
    }
}
