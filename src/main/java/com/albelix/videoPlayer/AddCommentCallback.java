/*
 * Receives the outcome of an Apollo GraphQL call made through CommentsManager and hands it to the
 * UI thread of the manager's activity. A response goes to AddCommentRunnable and a failure to
 * ActivityUpdateTask. A network error takes the failure path and also posts a TaskDispatcher task,
 * so the UI thread receives two tasks, in that order.
 */
package com.albelix.videoPlayer;

import com.albelix.courses.ActivityUpdateTask;

import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;

import java.util.Objects;

public final class AddCommentCallback extends GraphQLCall.Callback {
    public final CommentsManager owner;
    public final CommentItem listener;
    public final String eventSource;

    public AddCommentCallback(CommentsManager commentsManager, CommentItem commentItem, String str) {
        this.owner = commentsManager;
        this.listener = commentItem;
        this.eventSource = str;
    }

    @Override
    public final void onFailure(ApolloException callException) {
        Objects.toString(callException);
        // Callbacks arrive off the UI thread, so view work is posted to it.
        this.owner.activity.runOnUiThread(new ActivityUpdateTask(29, this, callException));
    }

    @Override
    public final void onNetworkError(ApolloNetworkException transportException) {
        // Transport errors run both the generic failure path and the transport specific event, so
        // two UI tasks are posted.
        onFailure(transportException);
        Objects.toString(transportException);
        this.owner.activity.runOnUiThread(new TaskDispatcher(0, this, transportException));
    }

    @Override
    public final void onResponse(Response response) {
        // The response is passed on unread; the runnable gets this callback too, so it can reach
        // owner and listener.
        this.owner.activity.runOnUiThread(new AddCommentRunnable(this, response));
    }
}
