package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Adapts the Data mapper so its onUpdateStream mapper can be called with a reader.
 */
class OnUpdateStreamSubscriptionDataMapperClosure implements AdapterCallback {

    public final OnUpdateStreamSubscription.Data.Mapper mapper;

    public OnUpdateStreamSubscriptionDataMapperClosure(OnUpdateStreamSubscription.Data.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object map(ComponentContainer reader) {
        // Returns whatever the nested mapper produces, including null.
        return this.mapper.onUpdateStreamMapper.map(reader);
    }
}
