/*
 * Runs against the player's current comment list and shows at most one heart per reaction update.
 */
package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.DidReactionUpdatedSubscription;

/**
 * Shows a heart for the first entry whose userName matches the reaction key, ignoring case; if
 * nothing matches, nothing is shown.
 */
public final class ReactionHeartRunnable implements Runnable {
    public final ReactionSubscriptionCallback callback;
    public final DidReactionUpdatedSubscription.DidReactionUpdated reaction;

    public ReactionHeartRunnable( ReactionSubscriptionCallback callback,  DidReactionUpdatedSubscription.DidReactionUpdated reaction) {
        this.callback = callback;
        this.reaction = reaction;
    }

    @Override
    public void run() {
        // The cast is unchecked, and each element is cast to HeartData as the loop reads it, so
        // the list must hold only HeartData.
        for(HeartData c:(java.util.List<HeartData>) callback.player.comments) {
            if(c.userName.equalsIgnoreCase(reaction.key)) {
                reaction.count.intValue();
                callback.player.showHeart(c);
                // Stops at the first match, so several entries with the same name still show a
                // single heart.
                break;
            }
        }
    }
}
