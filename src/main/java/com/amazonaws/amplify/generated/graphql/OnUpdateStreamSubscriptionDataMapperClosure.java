/*
 * Reads the onUpdateStream object of the root Data by passing the reader to the Data mapper's
 * onUpdateStreamFieldMapper.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class OnUpdateStreamSubscriptionDataMapperClosure implements ResponseReader.ObjectReader {

    public final OnUpdateStreamSubscription.Data.Mapper mapper;

    public OnUpdateStreamSubscriptionDataMapperClosure(OnUpdateStreamSubscription.Data.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object read(ResponseReader reader) {
        // The result is returned as Object because ObjectReader is untyped, so the caller must
        // cast it.
        return this.mapper.onUpdateStreamFieldMapper.map(reader);
    }
}
