/*
 * Reads one Reaction object from the response for the reactions list reader. That reader builds
 * this class around itself, one instance per list item.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class OnUpdateStreamSubscription$OnUpdateStream$Mapper$3$1 implements ResponseReader.ObjectReader {

    public final OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3 parent;

    public OnUpdateStreamSubscription$OnUpdateStream$Mapper$3$1(OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3 parent){this.parent=parent;}

    @Override
    public final Object read(ResponseReader reader) {
        // getClass on the parent mapper's reactionFieldMapper throws NullPointerException if that
        // field is null. Parsing itself goes through the static Reaction.Mapper.parse, not the
        // field mapper.
        this.parent.mapper.reactionFieldMapper.getClass();
        return OnUpdateStreamSubscription.Reaction.Mapper.parse(reader);
    }
}
