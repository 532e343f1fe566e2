package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import com.fasterxml.jackson.databind.introspect.c_2;

import v6.AdapterCallback;

/**
 * Builds a Booking straight from the container without a separate Booking mapper.
 */
class GetUserIdentityQueryGetUserIdentityMapperClosure3
    implements AdapterCallback
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure3(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object map(ComponentContainer componentcontainer)
    {
        // Reads the booking fields and builds the Booking directly
        c_2[] fields = GetUserIdentityQuery.Booking.FIELDS;
        String typename = componentcontainer.readString(fields[0]);
        Boolean isBlocked = componentcontainer.readBoolean(fields[1]);
        String reason = componentcontainer.readString(fields[2]);
        // The constructor takes isBlocked before typename, unlike the read order, so swapping
        // arguments here would silently misassign them.
        return new GetUserIdentityQuery.Booking(isBlocked, typename, reason);
    }
}
