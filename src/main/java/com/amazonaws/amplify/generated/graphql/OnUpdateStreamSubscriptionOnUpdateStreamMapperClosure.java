package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Maps the ingestSettings field through the static IngestSettings reader.
 */
class OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure implements AdapterCallback {

    public final OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper;

    public OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure(OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object map(ComponentContainer reader) {
        // getClass on the instance mapper makes a null mapper throw, even though the static read
        // is what gets used.
        this.mapper.ingestSettingsMapper.getClass();
        return OnUpdateStreamSubscription.IngestSettings.Mapper.read(reader);
    }
}
