/*
 * Builds a Booking from the nested booking object of a response by reading its three fields from
 * the ResponseReader, using the same index order in which the Booking marshaller writes them.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQueryGetUserIdentityMapperClosure3
    implements ResponseReader.ObjectReader
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure3(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentcontainer)
    {
        // Reads the booking fields and builds the Booking directly
        ResponseField[] fields = GetUserIdentityQuery.Booking.FIELDS;
        String typename = componentcontainer.readString(fields[0]);
        Boolean isBlocked = componentcontainer.readBoolean(fields[1]);
        String reason = componentcontainer.readString(fields[2]);
        // Constructor order differs from read order, with isBlocked first; typename and reason are
        // both strings, so swapping them would still compile but mix the two values.
        return new GetUserIdentityQuery.Booking(isBlocked, typename, reason);
    }
}
