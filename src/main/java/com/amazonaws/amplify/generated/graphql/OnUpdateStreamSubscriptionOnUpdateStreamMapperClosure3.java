package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.CommentsAdapter;

/**
 * Reads one reaction list item by opening a nested object scope on the reader.
 */
class OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3 implements CommentsAdapter {

    public final OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper;

    public OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3(OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object read(MultiTypeHolder reader) {
        // The inner callback runs inside that scope, and its result is cast to Reaction.
        return (OnUpdateStreamSubscription.Reaction) reader.executeInScope(new OnUpdateStreamSubscription$OnUpdateStream$Mapper$3$1(this));
    }
}
