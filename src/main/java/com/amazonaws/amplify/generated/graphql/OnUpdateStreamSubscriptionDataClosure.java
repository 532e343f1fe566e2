package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Marshals the subscription's Data root, which holds the single onUpdateStream field.
 */
class OnUpdateStreamSubscriptionDataClosure implements DelayedRunnable {

    public final OnUpdateStreamSubscription.Data data;

    public OnUpdateStreamSubscriptionDataClosure(OnUpdateStreamSubscription.Data data){this.data=data;}

    @Override
    public final void marshal(MultiTypeHolder writer) {
        // A null onUpdateStream is written as a null object rather than wrapped, so the writer
        // records an explicit null.
        writer.putObjectValue(OnUpdateStreamSubscription.Data.FIELDS[0], data.onUpdateStream != null ? new
                OnUpdateStreamSubscription$OnUpdateStream$1(data.onUpdateStream) : null);
    }
}
