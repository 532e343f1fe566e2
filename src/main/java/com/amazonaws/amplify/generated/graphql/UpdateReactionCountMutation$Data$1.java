/*
 * Writes UpdateReactionCountMutation.Data back out. Data has one field, so this writes only
 * FIELDS[0] and delegates the nested object to the UpdateReactionCount marshaller.
 * Data.marshaller() creates a new instance on every call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateReactionCountMutation$Data$1 implements ResponseFieldMarshaller {
    public final UpdateReactionCountMutation.Data data;

    public UpdateReactionCountMutation$Data$1(UpdateReactionCountMutation.Data data) {
        this.data = data;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        ResponseField responseField = UpdateReactionCountMutation.Data.FIELDS[0];
        UpdateReactionCountMutation.UpdateReactionCount updateReactionCount = this.data.updateReactionCount;
        // A null result is written as a null object, because the nested marshaller dereferences
        // its value on its first write.
        writer.writeObject(responseField, updateReactionCount != null ? new UpdateReactionCountMutation$UpdateReactionCount$1(updateReactionCount) : null);
    }
}
