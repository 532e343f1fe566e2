package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import operation.ResponseMarshaller;

/**
 * Writes each field at the same FIELDS index that Mapper.map reads it from. Keep both sides
 * aligned when fields change.
 */
class AddItemCommentSerializer implements ResponseMarshaller {

    public final AddItemCommentMutation.AddItemComment comment;

    public AddItemCommentSerializer(AddItemCommentMutation.AddItemComment comment) {
        this.comment = comment;
    }

    @Override
    public void marshal(MultiTypeHolder writer) {
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[0], comment.typename);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[1], comment.id);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[2], comment.itemId);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[3], comment.content);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[4], comment.itemType);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[5], comment.createdTime);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[6], comment.userId);
        // name and ackId may be null and are passed through as is.
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[7], comment.name);
        writer.putValue(AddItemCommentMutation.AddItemComment.FIELDS[8], comment.ackId);
    }
}
