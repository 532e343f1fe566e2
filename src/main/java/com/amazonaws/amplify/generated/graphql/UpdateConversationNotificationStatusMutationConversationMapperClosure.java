/*
 * Reads each element of a list field as a string; the cast only narrows the static type, so a null
 * item is returned as null.
 */
package com.amazonaws.amplify.generated.graphql;




import com.apollographql.apollo.api.ResponseReader;

class UpdateConversationNotificationStatusMutationConversationMapperClosure implements ResponseReader.ListReader {
    @Override
    public final Object read(ResponseReader.ListItemReader reader) {
        Object value = reader.readString();
        return (String) value;
    }

    public UpdateConversationNotificationStatusMutationConversationMapperClosure() {}
}
