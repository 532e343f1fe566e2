package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes one Booking by FIELDS index; reordering FIELDS without reordering these calls would pair
 * values with the wrong fields.
 */
class GetUserIdentityQuery$Booking$1 implements DelayedRunnable
{

    public final GetUserIdentityQuery.Booking booking;

    public GetUserIdentityQuery$Booking$1(GetUserIdentityQuery.Booking booking)
    {
        this.booking = booking;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        c_2[] fields = GetUserIdentityQuery.Booking.FIELDS;
        multitypeholder.putValue(fields[0], booking.typename);
        // isBlocked is written as-is, so a null flag reaches the holder unchanged.
        multitypeholder.putValue(fields[1], booking.isBlocked);
        multitypeholder.putValue(fields[2], booking.reason);
    }
}
