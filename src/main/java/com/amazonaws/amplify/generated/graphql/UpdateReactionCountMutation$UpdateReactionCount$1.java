package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import api.ObjectMarshaller;

/**
 * Writes an UpdateReactionCount back out using the slot order of its FIELDS.
 */
class UpdateReactionCountMutation$UpdateReactionCount$1 implements ObjectMarshaller {
    public final UpdateReactionCountMutation.UpdateReactionCount reactionCount;

    public UpdateReactionCountMutation$UpdateReactionCount$1(UpdateReactionCountMutation.UpdateReactionCount reactionCount) {
        this.reactionCount = reactionCount;
    }

    @Override
    public final void marshal(MultiTypeHolder writer) {
        c_2[] fields = UpdateReactionCountMutation.UpdateReactionCount.FIELDS;
        writer.putValue(fields[0], this.reactionCount.typename);
        writer.putValue(fields[1], this.reactionCount.itemId);
        writer.putValue(fields[2], this.reactionCount.key);
        // count is an Integer, so it is written with putIntegerValue. The indices here must track
        // FIELDS.
        writer.putIntegerValue(fields[3], this.reactionCount.count);
        writer.putValue(fields[4], this.reactionCount.userId);
        writer.putValue(fields[5], this.reactionCount.ackId);
    }
}
