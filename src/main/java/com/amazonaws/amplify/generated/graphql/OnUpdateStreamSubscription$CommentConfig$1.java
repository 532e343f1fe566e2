/*
 * Writes one CommentConfig into an Apollo ResponseWriter as a typename string and two booleans.
 * OnUpdateStream's marshaller creates this wrapper only when commentConfig is non-null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class OnUpdateStreamSubscription$CommentConfig$1 implements ResponseFieldMarshaller {

    public final OnUpdateStreamSubscription.CommentConfig config;

    public OnUpdateStreamSubscription$CommentConfig$1(OnUpdateStreamSubscription.CommentConfig config){this.config=config;}

    @Override
    public final void marshal(ResponseWriter writer) {
        // Each value goes to the FIELDS entry at the same index that the CommentConfig reader in
        // the mapper closure reads it from, so reordering either side breaks round-tripping.
        writer.writeString(OnUpdateStreamSubscription.CommentConfig.FIELDS[0], config.__typename);
        writer.writeBoolean(OnUpdateStreamSubscription.CommentConfig.FIELDS[1], config.reactionsEnabled);
        writer.writeBoolean(OnUpdateStreamSubscription.CommentConfig.FIELDS[2], config.commentsEnabled);
    }
}
