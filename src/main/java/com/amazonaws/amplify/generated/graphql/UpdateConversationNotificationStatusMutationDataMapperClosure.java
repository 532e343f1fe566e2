package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import api.ObjectReader;

/**
 * Hands reading of the nested object to the mapper's own
 * updateConversationNotificationStatusMapper.
 */
class UpdateConversationNotificationStatusMutationDataMapperClosure implements ObjectReader {
    public final UpdateConversationNotificationStatusMutation.Data.Mapper mapper;

    public UpdateConversationNotificationStatusMutationDataMapperClosure(UpdateConversationNotificationStatusMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ComponentContainer reader) {
        // Delegating keeps parsing of the nested object in one place on the mapper.
        return this.mapper.updateConversationNotificationStatusMapper.read(reader);
    }
}
