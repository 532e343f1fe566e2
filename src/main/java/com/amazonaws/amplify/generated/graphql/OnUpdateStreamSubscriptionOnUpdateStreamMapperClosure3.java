/*
 * Reads each element of OnUpdateStream's reactions list. For every list item it creates a nested
 * object reader that parses one Reaction.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3 implements ResponseReader.ListReader {

    public final OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper;

    public OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3(OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object read(ResponseReader.ListItemReader reader) {
        // The ObjectReader is created with this closure so it can reach the OnUpdateStream mapper.
        // The cast to Reaction fixes the element type of the list that is returned.
        return (OnUpdateStreamSubscription.Reaction) reader.readObject(new OnUpdateStreamSubscription$OnUpdateStream$Mapper$3$1(this));
    }
}
