/*
 * Object reader for a nested object. It calls the static Conversation.Mapper.readConversation on
 * the reader it is given, so the result is the Conversation built from the reader's current nested
 * position. The mapper passed to the constructor is stored but is not used in read.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class UpdateConversationNotificationStatusMutationUpdateConversationNotificationStatusMapperClosure implements ResponseReader.ObjectReader {
    public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.Mapper mapper;

    public UpdateConversationNotificationStatusMutationUpdateConversationNotificationStatusMapperClosure(UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader reader) {
        return UpdateConversationNotificationStatusMutation.Conversation.Mapper.readConversation(reader);
    }
}
