/*
 * Reads a Notification from a ResponseReader by taking the three string fields at indexes 0 to 2
 * of Notification.$fields and passing them to the Notification constructor in that order. Although
 * it holds the message mapper, the object it builds is a notification.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.ResponseReader;

class UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageMapperClosure implements ResponseReader.ObjectReader {

    public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.Mapper mapper;

    public UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageMapperClosure(UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader reader) {
        // Calling getClass() throws NullPointerException when notificationFieldMapper is null, so
        // a missing mapper fails before any field is read.
        mapper.notificationFieldMapper.getClass();
        ResponseField[] fields = UpdateReceivedAndReadTimeInMessageMutation.Notification.$fields;
        String typename = reader.readString(fields[0]);
        String secondValue = reader.readString(fields[1]);
        // Java evaluates constructor arguments left to right, so fields[2] is read after the first
        // two.
        return new UpdateReceivedAndReadTimeInMessageMutation.Notification(typename, secondValue, reader.readString(fields[2]));
    }
}
