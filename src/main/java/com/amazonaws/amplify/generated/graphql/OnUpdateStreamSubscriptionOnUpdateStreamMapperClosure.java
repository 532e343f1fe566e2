/*
 * Reads the nested ingestSettings object for the OnUpdateStream mapper. It parses the object with
 * the static IngestSettings.Mapper.parse.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure implements ResponseReader.ObjectReader {

    public final OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper;

    public OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure(OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object read(ResponseReader reader) {
        // getClass throws NullPointerException if the mapper's ingestSettingsFieldMapper is null.
        // The field mapper is not otherwise used, because parsing goes through the static parse
        // method.
        this.mapper.ingestSettingsFieldMapper.getClass();
        return OnUpdateStreamSubscription.IngestSettings.Mapper.parse(reader);
    }
}
