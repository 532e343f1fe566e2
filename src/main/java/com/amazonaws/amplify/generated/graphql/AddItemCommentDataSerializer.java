package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import operation.ResponseMarshaller;

class AddItemCommentDataSerializer implements ResponseMarshaller {

    public final AddItemCommentMutation.Data data;

    public AddItemCommentDataSerializer(AddItemCommentMutation.Data data) {
        this.data = data;
    }

    @Override
    public void marshal(MultiTypeHolder writer) {
        // A null addItemComment is written as a null value, because the serializer would
        // dereference it in marshal.
        writer.putObjectValue(AddItemCommentMutation.Data.FIELDS[0], data.addItemComment != null ? new AddItemCommentSerializer(data.addItemComment) : null);
    }
}
