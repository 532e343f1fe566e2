/*
 * Object reader for the top-level result field. It forwards reading to the field mapper held by
 * the Data.Mapper passed to its constructor, so the object it returns is the one that mapper
 * builds.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class UpdateConversationNotificationStatusMutationDataMapperClosure implements ResponseReader.ObjectReader {
    public final UpdateConversationNotificationStatusMutation.Data.Mapper mapper;

    public UpdateConversationNotificationStatusMutationDataMapperClosure(UpdateConversationNotificationStatusMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader reader) {
        // The result is returned as Object; the caller casts it to the type the field mapper
        // produces.
        return this.mapper.updateConversationNotificationStatusFieldMapper.map(reader);
    }
}
