package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes a Notification back out field by field, in the same order as Notification.$fields.
 */
class UpdateReceivedAndReadTimeInMessageMutationNotificationClosure implements DelayedRunnable {
    public final UpdateReceivedAndReadTimeInMessageMutation.Notification notification;

    public UpdateReceivedAndReadTimeInMessageMutationNotificationClosure(UpdateReceivedAndReadTimeInMessageMutation.Notification notification) {
        this.notification = notification;
    }

    @Override
    public final void marshal(MultiTypeHolder writer) {
        // The notification must not be null, because its fields are dereferenced here without a
        // check.
        writer.putValue(UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields[0], this.notification.typename);
        writer.putValue(UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields[1], this.notification.title);
        writer.putValue(UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields[2], this.notification.message);
    }
}
