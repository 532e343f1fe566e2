package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes one PrimaryDevice by FIELDS index; the three calls must stay aligned with
 * PrimaryDevice.FIELDS.
 */
class GetUserIdentityQuery$PrimaryDevice$1 implements DelayedRunnable
{

    public final GetUserIdentityQuery.PrimaryDevice primaryDevice;

    public GetUserIdentityQuery$PrimaryDevice$1(GetUserIdentityQuery.PrimaryDevice primaryDevice)
    {
        this.primaryDevice = primaryDevice;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        c_2[] fields = GetUserIdentityQuery.PrimaryDevice.FIELDS;
        // All three values, including linkedAt, are written as plain values, with nulls passed
        // through.
        multitypeholder.putValue(fields[0], primaryDevice.typename);
        multitypeholder.putValue(fields[1], primaryDevice.linkedAppInstallationId);
        multitypeholder.putValue(fields[2], primaryDevice.linkedAt);
    }
}
