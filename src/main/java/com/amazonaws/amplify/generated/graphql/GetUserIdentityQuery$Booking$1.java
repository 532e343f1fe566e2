/*
 * Writes one Booking into a ResponseWriter: typename and reason as strings and isBlocked as a
 * Boolean, in the order of Booking.FIELDS. GetUserIdentityQuery$GetUserIdentity$1 creates it only
 * when the identity's booking is non-null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQuery$Booking$1 implements ResponseFieldMarshaller
{

    public final GetUserIdentityQuery.Booking booking;

    public GetUserIdentityQuery$Booking$1(GetUserIdentityQuery.Booking booking)
    {
        this.booking = booking;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        ResponseField[] fields = GetUserIdentityQuery.Booking.FIELDS;
        multitypeholder.writeString(fields[0], booking.typename);
        // FIELDS[1] must describe a Boolean field, since it is written with writeBoolean here and
        // read with readBoolean at the same index when parsing.
        multitypeholder.writeBoolean(fields[1], booking.isBlocked);
        multitypeholder.writeString(fields[2], booking.reason);
    }
}
