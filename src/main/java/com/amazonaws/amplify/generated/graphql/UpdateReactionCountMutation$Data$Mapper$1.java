/*
 * Object reader that Data.Mapper.map passes to readObject. When the reader reaches the nested
 * updateReactionCount object, parse builds an UpdateReactionCount from it.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class UpdateReactionCountMutation$Data$Mapper$1 implements ResponseReader.ObjectReader {
    public final UpdateReactionCountMutation.Data.Mapper mapper;

    public UpdateReactionCountMutation$Data$Mapper$1(UpdateReactionCountMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader reader) {
        return UpdateReactionCountMutation.UpdateReactionCount.Mapper.parse(reader);
    }
}
