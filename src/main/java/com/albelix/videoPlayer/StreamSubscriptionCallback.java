package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.OnUpdateStreamSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;

import graphql.CallException;
import responses.OperationResponse;

import java.util.Objects;

public final class StreamSubscriptionCallback implements AppSyncSubscriptionCall.Callback {
    public final VideoPlayerActivity activity;

    public StreamSubscriptionCallback(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void a(CallException callException) {
        Objects.toString(callException);
    }

    @Override
    public final void b(OperationResponse response) {
        OnUpdateStreamSubscription.OnUpdateStream onUpdateStream = ((OnUpdateStreamSubscription.Data) response.data).a;
        // Updates with no stream payload are dropped; the rest are applied on the UI thread.
        if (onUpdateStream != null) {
            this.activity.runOnUiThread(new StreamUpdateTask(this, onUpdateStream));
        }
    }
}
