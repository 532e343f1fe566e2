/*
 * Receives the AppSync subscription for newly added item comments and passes each non-empty
 * payload to the UI thread. onResponse unwraps the response data and stops when either the data or
 * its didAddItemComment field is null. Otherwise it posts a CommentAddedRunnable holding this
 * callback, whose commentsManager field gives the runnable access to the activity.
 */
package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.DidAddItemCommentSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.Objects;

public final class DidAddCommentCallback implements AppSyncSubscriptionCall.Callback {
    public final CommentsManager commentsManager;

    public DidAddCommentCallback(CommentsManager commentsManager) {
        this.commentsManager = commentsManager;
    }

    // subscription failure
    @Override
    public final void onFailure(ApolloException e) {
        Objects.toString(e);
    }

    // subscription response
    @Override
    public final void onResponse(Response result) {

        DidAddItemCommentSubscription.Data data = (DidAddItemCommentSubscription.Data) result.data();
        if (data == null) {
            return;
        }
        DidAddItemCommentSubscription.DidAddItemComment comments = data.didAddItemComment;

        if (comments != null) {
            // dispatch runnable to main thread
            commentsManager.activity.runOnUiThread(new CommentAddedRunnable(this, comments));
        }
    }
}
