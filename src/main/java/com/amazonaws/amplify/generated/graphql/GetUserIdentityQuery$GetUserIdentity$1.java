package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes the full identity: thirteen entries matched to GetUserIdentity.FIELDS by index 0 to 12,
 * so adding or moving a field needs both arrays changed together.
 */
class GetUserIdentityQuery$GetUserIdentity$1 implements DelayedRunnable
{

    public final GetUserIdentityQuery.GetUserIdentity getUserIdentity;

    public GetUserIdentityQuery$GetUserIdentity$1(GetUserIdentityQuery.GetUserIdentity getUserIdentity)
    {
        this.getUserIdentity = getUserIdentity;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        c_2[] fields = GetUserIdentityQuery.GetUserIdentity.FIELDS;
        GetUserIdentityQuery.GetUserIdentity identity = getUserIdentity;
        multitypeholder.putValue(fields[0], identity.typename);
        multitypeholder.putValue(fields[1], identity.id);
        multitypeholder.putValue(fields[2], identity.accountId);
        multitypeholder.putValue(fields[3], identity.extUniqueKey);
        multitypeholder.putValue(fields[4], identity.isActive);
        multitypeholder.putValue(fields[5], identity.isMobileVerified);
        multitypeholder.putValue(fields[6], identity.mobileId);
        // Nested objects are wrapped in their own writers only when present; a null nested object
        // is written as null.
        GetUserIdentityQuery.ExternalIdentity externalIdentity = identity.externalIdentity;
        multitypeholder.putObjectValue(fields[7], externalIdentity != null ? new GetUserIdentityQuery$ExternalIdentity$1(externalIdentity) : null);
        GetUserIdentityQuery.Profile profile = identity.profile;
        multitypeholder.putObjectValue(fields[8], profile != null ? new GetUserIdentityQuery$Profile$1(profile) : null);
        GetUserIdentityQuery.Booking booking = identity.booking;
        multitypeholder.putObjectValue(fields[9], booking != null ? new GetUserIdentityQuery$Booking$1(booking) : null);
        // The list is passed with an element writer; null handling of the list itself is left to
        // putListValue.
        multitypeholder.putListValue(fields[10], identity.appInstallations, new GetUserIdentityQuery$GetUserIdentity$1$1());
        multitypeholder.putValue(fields[11], identity.masterIdentitySkipped);
        // primaryDevice is last at index 12, after masterIdentitySkipped at 11.
        GetUserIdentityQuery.PrimaryDevice primaryDevice = identity.primaryDevice;
        multitypeholder.putObjectValue(fields[12], primaryDevice != null ? new GetUserIdentityQuery$PrimaryDevice$1(primaryDevice) : null);
    }
}
