package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import api.ObjectMarshaller;

/**
 * Writes a notification status entry, including its nested conversation, in FIELDS order.
 */
class UpdateConversationNotificationStatusMutation$UpdateConversationNotificationStatus$1 implements ObjectMarshaller {
    public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus notificationStatus;

    public UpdateConversationNotificationStatusMutation$UpdateConversationNotificationStatus$1(UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    @Override
    public final void marshal(MultiTypeHolder writer) {
        c_2[] fields = UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.FIELDS;
        writer.putValue(fields[0], this.notificationStatus.typename);
        writer.putValue(fields[1], this.notificationStatus.id);
        writer.putValue(fields[2], this.notificationStatus.conversationId);
        // Slot 3 holds an object rather than a scalar, so it is written with putObjectValue and a
        // nested marshaller.
        c_2 responseField = fields[3];
        UpdateConversationNotificationStatusMutation.Conversation conversation = this.notificationStatus.conversation;
        // A missing conversation is written as null; only a present one is wrapped.
        writer.putObjectValue(responseField, conversation != null ? new UpdateConversationNotificationStatusMutation$Conversation$1(conversation) : null);
        writer.putValue(fields[4], this.notificationStatus.userId);
        writer.putValue(fields[5], this.notificationStatus.isAdmin);
        writer.putValue(fields[6], this.notificationStatus.notification);
        writer.putValue(fields[7], this.notificationStatus.snoozeNotificationUntil);
        writer.putValue(fields[8], this.notificationStatus.lastMessageAt);
        writer.putValue(fields[9], this.notificationStatus.lastMessageText);
        // unread and total are Integers, so they go through putIntegerValue instead of the generic
        // putValue.
        writer.putIntegerValue(fields[10], this.notificationStatus.unread);
        writer.putIntegerValue(fields[11], this.notificationStatus.total);
    }
}
