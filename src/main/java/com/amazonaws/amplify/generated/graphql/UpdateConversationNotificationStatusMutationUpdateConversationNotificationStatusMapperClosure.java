package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import api.ObjectReader;

/**
 * Reads a nested object by parsing it as a Conversation.
 */
class UpdateConversationNotificationStatusMutationUpdateConversationNotificationStatusMapperClosure implements ObjectReader {
    public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.Mapper mapper;

    public UpdateConversationNotificationStatusMutationUpdateConversationNotificationStatusMapperClosure(UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ComponentContainer reader) {
        // The held mapper is not used here; parsing goes straight to the static Conversation
        // parser.
        return UpdateConversationNotificationStatusMutation.Conversation.Mapper.parse(reader);
    }
}
