package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes a CommentConfig's three fields in FIELDS order: typename first, then the reactions and
 * comments flags.
 */
class OnUpdateStreamSubscription$CommentConfig$1 implements DelayedRunnable {

    public final OnUpdateStreamSubscription.CommentConfig config;

    public OnUpdateStreamSubscription$CommentConfig$1(OnUpdateStreamSubscription.CommentConfig config){this.config=config;}

    @Override
    public final void marshal(MultiTypeHolder writer) {
        // Each index must match the FIELDS entry for that value, or values land under the wrong
        // key.
        writer.putValue(OnUpdateStreamSubscription.CommentConfig.FIELDS[0], config.typename);
        writer.putValue(OnUpdateStreamSubscription.CommentConfig.FIELDS[1], config.reactionsEnabled);
        writer.putValue(OnUpdateStreamSubscription.CommentConfig.FIELDS[2], config.commentsEnabled);
    }
}
