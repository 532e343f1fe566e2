package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.d_2;

import v6.n_2;
import v6.q_2;

/**
 * Writes one UpdateReceivedAndReadTimeInMessage into the response writer, field by field, in the
 * order of its responseFields array.
 */
class UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageClosure implements q_2 {

    public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage message;

    public UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageClosure(final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage updatedMessage) {
        this.message = updatedMessage;
    }

    @Override
    public final void a(d_2 writer) {
        // Each index must match the position in responseFields; reordering either side pairs a
        // value with the wrong field.
        c_2[] fields = UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.responseFields;
        writer.L(fields[0], message.typename);
        writer.L(fields[1], message.conversationIdUserId);
        writer.L(fields[2], message.conversationId);
        writer.L(fields[3], message.from);
        writer.L(fields[4], message.to);
        writer.L(fields[5], message.toExtId);
        writer.L(fields[6], message.id);
        // Field 7 is cast to n_2 because messageParts goes through the list-writing call G rather
        // than L.
        writer.G((n_2) fields[7], message.messageParts);
        writer.L(fields[8], message.sendNotification);
        c_2 notificationField = fields[9];
        UpdateReceivedAndReadTimeInMessageMutation.Notification notification = message.notification;
        // A missing notification is written as null
        writer.K(notificationField, notification != null ? new UpdateReceivedAndReadTimeInMessageMutationNotificationClosure(notification) : null);
        writer.L(fields[10], message.templateId);
        writer.L(fields[11], message.createdTime);
        writer.L(fields[12], message.receivedTime);
        writer.L(fields[13], message.readTime);
        writer.L(fields[14], message.campaignId);
        writer.L(fields[15], message.extCampaignId);
        writer.L(fields[16], message.extMessageId);
        writer.L(fields[17], message.messageType);
        // expireAt is written with H rather than L, so it does not go through the same call as the
        // other scalar fields.
        writer.H(fields[18], message.expireAt);
    }
}
