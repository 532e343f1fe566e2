/*
 * Writes one Reaction into an Apollo ResponseWriter as typename, key, count and url. The reactions
 * ListWriter in OnUpdateStream's marshaller creates one of these per list element after checking
 * that the element is non-null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class OnUpdateStreamSubscription$Reaction$1 implements ResponseFieldMarshaller {

    public final OnUpdateStreamSubscription.Reaction reaction;

    public OnUpdateStreamSubscription$Reaction$1(OnUpdateStreamSubscription.Reaction reaction){this.reaction=reaction;}

    @Override
    public final void marshal(ResponseWriter writer) {
        // The values go to FIELDS[0] to FIELDS[3] in order. Index 2 is the only integer, written
        // with writeInt. The others are strings.
        writer.writeString(OnUpdateStreamSubscription.Reaction.FIELDS[0], reaction.typename);
        writer.writeString(OnUpdateStreamSubscription.Reaction.FIELDS[1], reaction.key);
        writer.writeInt(OnUpdateStreamSubscription.Reaction.FIELDS[2], reaction.count);
        writer.writeString(OnUpdateStreamSubscription.Reaction.FIELDS[3], reaction.url);
    }
}
