package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.DidAddItemCommentSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;

import java.util.Objects;

public final class DidAddCommentCallback implements AppSyncSubscriptionCall.Callback {
    public final CommentsManager commentsManager;

    public DidAddCommentCallback(CommentsManager commentsManager) {
        this.commentsManager = commentsManager;
    }

    // subscription failure
    @Override
    public final void a(a7.b_2 e) {
        Objects.toString(e);
    }

    // subscription response
    @Override
    public final void b(v6.m_2 result) {

        DidAddItemCommentSubscription.DidAddItemComment comments = ((DidAddItemCommentSubscription.Data) result.b).a;

        if (comments != null) {
            // dispatch runnable to main thread
            commentsManager.activity.runOnUiThread(new CommentAddedRunnable(this, comments));
        }
    }
}
