/*
 * Receives stream-update subscription results from AppSync and hands each update to a
 * StreamUpdateTask posted with runOnUiThread, so the activity's stream and views are changed only
 * on its UI thread.
 */
package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.OnUpdateStreamSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;

import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

import java.util.Objects;

public final class StreamSubscriptionCallback implements AppSyncSubscriptionCall.Callback {
    public final VideoPlayerActivity activity;

    public StreamSubscriptionCallback(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onFailure(ApolloException callException) {
        Objects.toString(callException);
    }

    @Override
    public final void onResponse(Response response) {
        // A response without data, or data whose onUpdateStream is null, is dropped with no UI
        // work.
        OnUpdateStreamSubscription.Data data = (OnUpdateStreamSubscription.Data) response.data();
        if (data == null) {
            return;
        }
        OnUpdateStreamSubscription.OnUpdateStream onUpdateStream = data.onUpdateStream;
        if (onUpdateStream != null) {
            this.activity.runOnUiThread(new StreamUpdateTask(this, onUpdateStream));
        }
    }
}
