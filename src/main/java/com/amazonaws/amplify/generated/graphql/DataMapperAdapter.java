/*
 * Bridges ResponseReader.readObject to the Data.Mapper's nested AddItemComment mapper, which reads
 * the addItemComment object from the reader supplied for it.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class DataMapperAdapter implements ResponseReader.ObjectReader {

    public final AddItemCommentMutation.Data.Mapper mapper;

    public DataMapperAdapter(AddItemCommentMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        return mapper.addItemCommentMapper.map(reader);
    }
}
