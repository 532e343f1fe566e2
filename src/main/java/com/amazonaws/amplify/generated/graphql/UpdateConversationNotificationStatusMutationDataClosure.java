package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import api.ObjectMarshaller;

/**
 * Writes the mutation's top-level result under the single response field.
 */
class UpdateConversationNotificationStatusMutationDataClosure implements ObjectMarshaller {
    public final UpdateConversationNotificationStatusMutation.Data data;

    public UpdateConversationNotificationStatusMutationDataClosure(UpdateConversationNotificationStatusMutation.Data data) {
        this.data = data;
    }

    @Override
    public final void marshal(MultiTypeHolder writer) {
        c_2 responseField = UpdateConversationNotificationStatusMutation.Data.FIELDS[0];
        UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus updateConversationNotificationStatus = this.data.updateConversationNotificationStatus;
        // A null result is passed on as null instead of being wrapped, so the writer receives an
        // absent object, not a marshaller over nothing.
        writer.putObjectValue(responseField, updateConversationNotificationStatus != null ? new UpdateConversationNotificationStatusMutation$UpdateConversationNotificationStatus$1(updateConversationNotificationStatus) : null);
    }
}
