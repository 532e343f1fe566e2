package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Builds a CommentConfig straight from the reader rather than through a separate reader method.
 */
class OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure2 implements AdapterCallback {

    public final OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper;

    public OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure2(OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object map(ComponentContainer reader) {
        // This throws if commentConfigMapper is null, even though that mapper is not used
        // afterwards.
        this.mapper.commentConfigMapper.getClass();
        // Arguments are read in FIELDS order 0, 1, 2: typename as a string, then the two flags as
        // booleans.
        return new OnUpdateStreamSubscription.CommentConfig(reader.readString(OnUpdateStreamSubscription.CommentConfig.FIELDS[0]), reader.readBoolean
                (OnUpdateStreamSubscription.CommentConfig.FIELDS[1]), reader.readBoolean(OnUpdateStreamSubscription.CommentConfig.FIELDS[2]));
    }
}
