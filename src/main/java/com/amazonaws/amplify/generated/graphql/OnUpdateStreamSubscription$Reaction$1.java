package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes one Reaction object in its FIELDS order.
 */
class OnUpdateStreamSubscription$Reaction$1 implements DelayedRunnable {

    public final OnUpdateStreamSubscription.Reaction reaction;

    public OnUpdateStreamSubscription$Reaction$1(OnUpdateStreamSubscription.Reaction reaction){this.reaction=reaction;}

    @Override
    public final void marshal(MultiTypeHolder writer) {
        writer.putValue(OnUpdateStreamSubscription.Reaction.FIELDS[0], reaction.typename);
        writer.putValue(OnUpdateStreamSubscription.Reaction.FIELDS[1], reaction.key);
        // count goes out through putIntegerValue, so FIELDS[2] must stay an integer field, while
        // key and url are plain values.
        writer.putIntegerValue(OnUpdateStreamSubscription.Reaction.FIELDS[2], reaction.count);
        writer.putValue(OnUpdateStreamSubscription.Reaction.FIELDS[3], reaction.url);
    }
}
