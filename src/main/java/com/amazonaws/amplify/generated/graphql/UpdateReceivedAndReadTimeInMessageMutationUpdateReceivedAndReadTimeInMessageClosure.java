/*
 * Writes one updated message to an Apollo ResponseWriter, pairing each entry of the message type's
 * static $fields array with one field of the held message. Strings, a boolean, a custom-typed
 * value and an int are written through the matching writer calls. The nested notification is
 * delegated to a separate notification marshaller when present.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageClosure implements ResponseFieldMarshaller {

    /**
     * The message whose fields marshal writes; it is assigned once in the constructor and only
     * read afterwards.
     */
    public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage message;

    public UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageClosure(final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage updatedMessage) {
        this.message = updatedMessage;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        // Index i in fields must describe the value written with it, so reordering $fields without
        // updating these indexes would write values under the wrong response fields.
        ResponseField[] fields = UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.$fields;
        writer.writeString(fields[0], message.typename);
        writer.writeString(fields[1], message.conversationIdUserId);
        writer.writeString(fields[2], message.conversationId);
        writer.writeString(fields[3], message.from);
        writer.writeString(fields[4], message.to);
        writer.writeString(fields[5], message.toExtId);
        writer.writeString(fields[6], message.id);
        // Field 7 is cast to ResponseField.CustomTypeField because messageParts goes through the list-writing call G rather
        // than L.
        writer.writeCustom((ResponseField.CustomTypeField) fields[7], message.messageParts);
        // sendNotification is written with writeBoolean.
        writer.writeBoolean(fields[8], message.sendNotification);
        ResponseField notificationField = fields[9];
        UpdateReceivedAndReadTimeInMessageMutation.Notification notification = message.notification;
        // A missing notification is written as null
        writer.writeObject(notificationField, notification != null ? new UpdateReceivedAndReadTimeInMessageMutationNotificationClosure(notification) : null);
        writer.writeString(fields[10], message.templateId);
        writer.writeString(fields[11], message.createdTime);
        writer.writeString(fields[12], message.receivedTime);
        writer.writeString(fields[13], message.readTime);
        writer.writeString(fields[14], message.campaignId);
        writer.writeString(fields[15], message.extCampaignId);
        writer.writeString(fields[16], message.extMessageId);
        writer.writeString(fields[17], message.messageType);
        // expireAt is the only field written as an integer, so its descriptor at index 18 must
        // expect an int value.
        writer.writeInt(fields[18], message.expireAt);
    }
}
