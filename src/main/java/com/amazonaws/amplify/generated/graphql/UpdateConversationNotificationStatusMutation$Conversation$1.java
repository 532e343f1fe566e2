/*
 * Writes a Conversation response object back out through an Apollo ResponseWriter, one field at a
 * time, using the ResponseField descriptors that Conversation keeps in $responseFields. The status
 * marshaller creates one of these only for a non-null conversation, so marshal reads the
 * conversation's fields without a null check. Strings and booleans go through the typed writer
 * calls, while the adminUsers list goes through writeList with a separate per-item writer, so the
 * list elements are handled outside this class.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateConversationNotificationStatusMutation$Conversation$1 implements ResponseFieldMarshaller {
    /**
     * The conversation to serialize; it is set once in the constructor and read on every marshal
     * call, so calling marshal twice writes the same values twice.
     */
    public final UpdateConversationNotificationStatusMutation.Conversation conversation;

    public UpdateConversationNotificationStatusMutation$Conversation$1(UpdateConversationNotificationStatusMutation.Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        // Each index must match the position in Conversation.$responseFields; reordering that array without
        // updating these writes would put values under the wrong keys.
        ResponseField[] fields = UpdateConversationNotificationStatusMutation.Conversation.$responseFields;
        writer.writeString(fields[0], this.conversation.__typename);
        writer.writeString(fields[1], this.conversation.id);
        writer.writeString(fields[2], this.conversation.accountId);
        writer.writeString(fields[3], this.conversation.name);
        writer.writeBoolean(fields[4], this.conversation.isPublicConversation);
        writer.writeBoolean(fields[5], this.conversation.participantsCanPost);
        writer.writeString(fields[6], this.conversation.description);
        writer.writeString(fields[7], this.conversation.displayPictureUrl);
        writer.writeString(fields[8], this.conversation.mediaId);
        // A fresh item writer is created for each marshal call; each element of adminUsers is
        // written through that object rather than here.
        writer.writeList(fields[9], this.conversation.adminUsers, new UpdateConversationNotificationStatusMutationConversationClosure1x1());
        writer.writeBoolean(fields[10], this.conversation.deleted);
        writer.writeString(fields[11], this.conversation.status);
        writer.writeString(fields[12], this.conversation.inboxId);
        writer.writeBoolean(fields[13], this.conversation.read);
        writer.writeString(fields[14], this.conversation.lastMessageAt);
        writer.writeString(fields[15], this.conversation.lastMessageText);
        writer.writeString(fields[16], this.conversation.updatedDate);
    }
}
