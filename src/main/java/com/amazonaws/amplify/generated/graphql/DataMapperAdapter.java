package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import operation.ReaderCallback;

/**
 * Lets the reader call back into the Data.Mapper's single AddItemComment mapper for the nested
 * object.
 */
class DataMapperAdapter implements ReaderCallback {

    public final AddItemCommentMutation.Data.Mapper mapper;

    public DataMapperAdapter(AddItemCommentMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ComponentContainer reader) {
        return mapper.addItemCommentMapper.read(reader);
    }
}
