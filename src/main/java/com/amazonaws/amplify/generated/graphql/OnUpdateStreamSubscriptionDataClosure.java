/*
 * Marshals the subscription's root Data object, which has a single field holding the updated
 * stream. The work is delegated to the OnUpdateStream marshaller.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class OnUpdateStreamSubscriptionDataClosure implements ResponseFieldMarshaller {

    public final OnUpdateStreamSubscription.Data data;

    public OnUpdateStreamSubscriptionDataClosure(OnUpdateStreamSubscription.Data data){this.data=data;}

    @Override
    public final void marshal(ResponseWriter writer) {
        // A null onUpdateStream is written as a null object, which ends serialisation at the root.
        // Otherwise the full record is written through OnUpdateStream$1.
        writer.writeObject(OnUpdateStreamSubscription.Data.FIELDS[0], data.onUpdateStream != null ? new
                OnUpdateStreamSubscription$OnUpdateStream$1(data.onUpdateStream) : null);
    }
}
