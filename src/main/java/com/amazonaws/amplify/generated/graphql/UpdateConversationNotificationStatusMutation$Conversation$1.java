package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import api.ObjectMarshaller;

/**
 * Writes a Conversation back out field by field, using the slot order of Conversation.FIELDS
 * rather than field names.
 */
class UpdateConversationNotificationStatusMutation$Conversation$1 implements ObjectMarshaller {
    public final UpdateConversationNotificationStatusMutation.Conversation conversation;

    public UpdateConversationNotificationStatusMutation$Conversation$1(UpdateConversationNotificationStatusMutation.Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void marshal(MultiTypeHolder writer) {
        // Each index must match the position in Conversation.FIELDS; reordering that array without
        // updating these writes would put values under the wrong keys.
        c_2[] fields = UpdateConversationNotificationStatusMutation.Conversation.FIELDS;
        writer.putValue(fields[0], this.conversation.typename);
        writer.putValue(fields[1], this.conversation.id);
        writer.putValue(fields[2], this.conversation.accountId);
        writer.putValue(fields[3], this.conversation.name);
        writer.putValue(fields[4], this.conversation.isPublicConversation);
        writer.putValue(fields[5], this.conversation.participantsCanPost);
        writer.putValue(fields[6], this.conversation.description);
        writer.putValue(fields[7], this.conversation.displayPictureUrl);
        writer.putValue(fields[8], this.conversation.mediaId);
        // The admin list needs a per-item writer, so it goes through putListValue with its own
        // closure instead of putValue.
        writer.putListValue(fields[9], this.conversation.adminUsers, new UpdateConversationNotificationStatusMutationConversationClosure1x1());
        writer.putValue(fields[10], this.conversation.deleted);
        writer.putValue(fields[11], this.conversation.status);
        writer.putValue(fields[12], this.conversation.inboxId);
        writer.putValue(fields[13], this.conversation.read);
        writer.putValue(fields[14], this.conversation.lastMessageAt);
        writer.putValue(fields[15], this.conversation.lastMessageText);
        writer.putValue(fields[16], this.conversation.updatedDate);
    }
}
