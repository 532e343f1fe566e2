/*
 * Top-level marshaller for the mutation's Data. It writes the single
 * updateConversationNotificationStatus field and nests the status marshaller, which in turn nests
 * the Conversation marshaller, so one call to marshal serializes the whole response tree.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateConversationNotificationStatusMutationDataClosure implements ResponseFieldMarshaller {
    public final UpdateConversationNotificationStatusMutation.Data data;

    public UpdateConversationNotificationStatusMutationDataClosure(UpdateConversationNotificationStatusMutation.Data data) {
        this.data = data;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        ResponseField responseField = UpdateConversationNotificationStatusMutation.Data.$responseFields[0];
        UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus updateConversationNotificationStatus = this.data.updateConversationNotificationStatus;
        // A null result is written as a null object; wrapping it would make the status marshaller
        // throw when it reads __typename.
        writer.writeObject(responseField, updateConversationNotificationStatus != null ? new UpdateConversationNotificationStatusMutation$UpdateConversationNotificationStatus$1(updateConversationNotificationStatus) : null);
    }
}
