/*
 * Writes a Data result back out through an Apollo ResponseWriter, emitting addItemComment either
 * as a nested object or as null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class AddItemCommentDataSerializer implements ResponseFieldMarshaller {

    public final AddItemCommentMutation.Data data;

    public AddItemCommentDataSerializer(AddItemCommentMutation.Data data) {
        this.data = data;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // A non-null comment goes to AddItemCommentSerializer, which writes its nine string fields
        // inside the object.
        writer.writeObject(AddItemCommentMutation.Data.FIELDS[0], data.addItemComment != null ? new AddItemCommentSerializer(data.addItemComment) : null);
    }
}
