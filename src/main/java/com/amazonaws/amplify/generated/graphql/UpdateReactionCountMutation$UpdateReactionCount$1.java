/*
 * Writes the six fields of UpdateReactionCount in FIELDS order: typename, itemId, key, count,
 * userId and ackId. FIELDS order, the argument order used in Mapper.parse and the indices here all
 * match, so a field added to FIELDS needs a matching write here and a matching read in parse.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateReactionCountMutation$UpdateReactionCount$1 implements ResponseFieldMarshaller {
    public final UpdateReactionCountMutation.UpdateReactionCount reactionCount;

    public UpdateReactionCountMutation$UpdateReactionCount$1(UpdateReactionCountMutation.UpdateReactionCount reactionCount) {
        this.reactionCount = reactionCount;
    }

    @Override
    public final void marshal(ResponseWriter writer) {
        ResponseField[] fields = UpdateReactionCountMutation.UpdateReactionCount.FIELDS;
        writer.writeString(fields[0], this.reactionCount.typename);
        writer.writeString(fields[1], this.reactionCount.itemId);
        writer.writeString(fields[2], this.reactionCount.key);
        // count is an Integer and goes through writeInt; the other five fields are strings.
        writer.writeInt(fields[3], this.reactionCount.count);
        writer.writeString(fields[4], this.reactionCount.userId);
        writer.writeString(fields[5], this.reactionCount.ackId);
    }
}
