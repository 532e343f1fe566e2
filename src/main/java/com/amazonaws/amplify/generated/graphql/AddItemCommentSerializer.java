/*
 * Writes one AddItemComment back through an Apollo ResponseWriter, emitting its nine string fields
 * against the same FIELDS descriptors the mapper reads with.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class AddItemCommentSerializer implements ResponseFieldMarshaller {

    public final AddItemCommentMutation.AddItemComment comment;

    public AddItemCommentSerializer(AddItemCommentMutation.AddItemComment comment) {
        this.comment = comment;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Indexes 0 to 8 follow AddItemComment.FIELDS and the mapper's read order. Reordering the
        // array or these calls would put values under the wrong field names.
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[0], comment.typename);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[1], comment.id);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[2], comment.itemId);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[3], comment.content);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[4], comment.itemType);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[5], comment.createdTime);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[6], comment.userId);
        // name and ackId may be null; they are passed to the writer as they are, and their
        // descriptors mark them optional.
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[7], comment.name);
        writer.writeString(AddItemCommentMutation.AddItemComment.FIELDS[8], comment.ackId);
    }
}
