package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import api.ObjectMarshaller;

/**
 * Writes the top-level updateReactionCount result. A null result is written as null.
 */
class UpdateReactionCountMutation$Data$1 implements ObjectMarshaller {
    public final UpdateReactionCountMutation.Data data;

    public UpdateReactionCountMutation$Data$1(UpdateReactionCountMutation.Data data) {
        this.data = data;
    }

    @Override
    public final void marshal(MultiTypeHolder writer) {
        c_2 responseField = UpdateReactionCountMutation.Data.FIELDS[0];
        UpdateReactionCountMutation.UpdateReactionCount updateReactionCount = this.data.updateReactionCount;
        // The result is wrapped in a marshaller only when it is present.
        writer.putObjectValue(responseField, updateReactionCount != null ? new UpdateReactionCountMutation$UpdateReactionCount$1(updateReactionCount) : null);
    }
}
