package com.amazonaws.amplify.generated.graphql;

import app.callback.u_2;

import com.fasterxml.jackson.databind.introspect.c_2;

import v6.s_2;

/**
 * Reads a Notification object from the response using the three fields of
 * Notification.responseFields.
 */
class UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageMapperClosure implements s_2 {

    public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.Mapper mapper;

    public UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageMapperClosure(UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object a(u_2 reader) {
        // Fails with NullPointerException if the mapper has no notification field mapper, before
        // anything is read.
        mapper.notificationFieldMapper.getClass();
        c_2[] fields = UpdateReceivedAndReadTimeInMessageMutation.Notification.responseFields;
        String typename = reader.z(fields[0]);
        String secondValue = reader.z(fields[1]);
        // Arguments follow the field order: typename, then fields 1 and 2.
        return new UpdateReceivedAndReadTimeInMessageMutation.Notification(typename, secondValue, reader.z(fields[2]));
    }
}
