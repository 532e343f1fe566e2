/*
 * Writes a Notification back out through a ResponseWriter, emitting __typename, title and message
 * against the entries of Notification.$fields in index order.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateReceivedAndReadTimeInMessageMutationNotificationClosure implements ResponseFieldMarshaller {
    /**
     * Dereferenced on every marshal call, so it must not be null.
     */
    public final UpdateReceivedAndReadTimeInMessageMutation.Notification notification;

    public UpdateReceivedAndReadTimeInMessageMutationNotificationClosure(UpdateReceivedAndReadTimeInMessageMutation.Notification notification) {
        this.notification = notification;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        // Each write pairs an index with its value. Reordering Notification.$fields would send
        // values under the wrong field names.
        writer.writeString(UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields[0], this.notification.typename);
        writer.writeString(UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields[1], this.notification.title);
        writer.writeString(UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields[2], this.notification.message);
    }
}
