/*
 * Marshals an UpdateConversationNotificationStatus result into a ResponseWriter and nests its
 * conversation by handing it to the Conversation marshaller. The Data marshaller creates this one
 * only for a non-null status, so its fields are read directly. Apart from the nested object, the
 * fields are plain strings, booleans and the two counters unread and total.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateConversationNotificationStatusMutation$UpdateConversationNotificationStatus$1 implements ResponseFieldMarshaller {
    public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus notificationStatus;

    public UpdateConversationNotificationStatusMutation$UpdateConversationNotificationStatus$1(UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        // Indices 0 to 11 follow the order of
        // UpdateConversationNotificationStatus.$responseFields, in the same way as the
        // Conversation marshaller.
        ResponseField[] fields = UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.$responseFields;
        writer.writeString(fields[0], this.notificationStatus.__typename);
        writer.writeString(fields[1], this.notificationStatus.id);
        writer.writeString(fields[2], this.notificationStatus.conversationId);
        ResponseField responseField = fields[3];
        UpdateConversationNotificationStatusMutation.Conversation conversation = this.notificationStatus.conversation;
        // A null conversation is written as a null object instead of being wrapped, because the
        // Conversation marshaller dereferences its conversation on its first write and would throw
        // NullPointerException.
        writer.writeObject(responseField, conversation != null ? new UpdateConversationNotificationStatusMutation$Conversation$1(conversation) : null);
        writer.writeString(fields[4], this.notificationStatus.userId);
        writer.writeBoolean(fields[5], this.notificationStatus.isAdmin);
        writer.writeBoolean(fields[6], this.notificationStatus.notification);
        writer.writeString(fields[7], this.notificationStatus.snoozeNotificationUntil);
        writer.writeString(fields[8], this.notificationStatus.lastMessageAt);
        writer.writeString(fields[9], this.notificationStatus.lastMessageText);
        // The counters unread and total are written with writeInt, not writeString, so the field
        // types at indices 10 and 11 must stay integer fields.
        writer.writeInt(fields[10], this.notificationStatus.unread);
        writer.writeInt(fields[11], this.notificationStatus.total);
    }
}
