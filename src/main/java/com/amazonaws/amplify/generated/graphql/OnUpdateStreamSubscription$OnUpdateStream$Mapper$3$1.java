package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Reads a single Reaction within the scope opened by the parent list reader.
 */
class OnUpdateStreamSubscription$OnUpdateStream$Mapper$3$1 implements AdapterCallback {

    public final OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3 parent;

    public OnUpdateStreamSubscription$OnUpdateStream$Mapper$3$1(OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3 parent){this.parent=parent;}

    @Override
    public final Object map(ComponentContainer reader) {
        // A null reactionMapper throws here, before the static read is called.
        this.parent.mapper.reactionMapper.getClass();
        return OnUpdateStreamSubscription.Reaction.Mapper.read(reader);
    }
}
