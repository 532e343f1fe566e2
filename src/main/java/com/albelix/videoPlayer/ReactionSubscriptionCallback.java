/*
 * Receives reaction updates from the reaction subscription and hands each one from another device
 * to the player activity. The activity shows it through a ReactionHeartRunnable. Failures are only
 * converted to text.
 */
package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.DidReactionUpdatedSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.myfitapplib.App;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import app.support.AppHelper;

import java.util.Objects;

public final class ReactionSubscriptionCallback implements AppSyncSubscriptionCall.Callback {

    public final CommentsManager player;

    public ReactionSubscriptionCallback(CommentsManager player) {
        this.player = player;
    }

    @Override
    public void onFailure( ApolloException error) {
        Objects.toString(error);

    }

    @Override
    public void onResponse( Response response) {
        DidReactionUpdatedSubscription.Data subscription = (DidReactionUpdatedSubscription.Data) response.data();
        // A response without data is ignored, so an empty push does nothing.
        if (subscription == null) {
            return;
        }
        DidReactionUpdatedSubscription.DidReactionUpdated reaction = subscription.didReactionUpdated;
        new AppHelper(App.instance);

        // skip reactions sent from this device
        if(reaction != null && !reaction.ackId.equalsIgnoreCase(AppHelper.deviceId.toString())) {
            VideoPlayerActivity activity = this.player.activity;

            // runOnUiThread moves the heart animation onto the main thread, where views may be
            // changed.
            activity.runOnUiThread(new ReactionHeartRunnable(this, reaction));
        }
    }
}
