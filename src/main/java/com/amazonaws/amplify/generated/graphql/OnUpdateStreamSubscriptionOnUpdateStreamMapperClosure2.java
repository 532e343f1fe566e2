/*
 * Reads the nested commentConfig object for the OnUpdateStream mapper. It builds a CommentConfig
 * directly from one string and two booleans, in the same field order that CommentConfig$1 writes
 * them.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure2 implements ResponseReader.ObjectReader {

    public final OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper;

    public OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure2(OnUpdateStreamSubscription.OnUpdateStream.Mapper mapper){this.mapper=mapper;}

    @Override
    public final Object read(ResponseReader reader) {
        // getClass throws NullPointerException if commentConfigFieldMapper is null. The value is
        // not used beyond that.
        this.mapper.commentConfigFieldMapper.getClass();
        // Java evaluates the arguments left to right, so FIELDS[0], [1] and [2] are read in order
        // and fill the constructor's typename and its two boolean flags.
        return new OnUpdateStreamSubscription.CommentConfig(reader.readString(OnUpdateStreamSubscription.CommentConfig.FIELDS[0]), reader.readBoolean
                (OnUpdateStreamSubscription.CommentConfig.FIELDS[1]), reader.readBoolean(OnUpdateStreamSubscription.CommentConfig.FIELDS[2]));
    }
}
