package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes one Profile as eight entries matched by index to Profile.FIELDS, type name first, then
 * the personal fields in declaration order.
 */
class GetUserIdentityQuery$Profile$1 implements DelayedRunnable
{

    public final GetUserIdentityQuery.Profile profile;

    public GetUserIdentityQuery$Profile$1(GetUserIdentityQuery.Profile profile)
    {
        this.profile = profile;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        c_2[] fields = GetUserIdentityQuery.Profile.FIELDS;
        multitypeholder.putValue(fields[0], profile.typename);
        multitypeholder.putValue(fields[1], profile.firstName);
        multitypeholder.putValue(fields[2], profile.lastName);
        multitypeholder.putValue(fields[3], profile.middleName);
        multitypeholder.putValue(fields[4], profile.email);
        // dateOfBirth is written as whatever value the Profile holds; no formatting happens here.
        multitypeholder.putValue(fields[5], profile.dateOfBirth);
        multitypeholder.putValue(fields[6], profile.gender);
        multitypeholder.putValue(fields[7], profile.mobileNumber);
    }
}
