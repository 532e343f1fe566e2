package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

class GetUserIdentityQueryDataClosure implements DelayedRunnable
{

    public final GetUserIdentityQuery.Data data;

    public GetUserIdentityQueryDataClosure(GetUserIdentityQuery.Data data)
    {
        this.data = data;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        // The query result has a single top-level field, FIELDS[0].
        c_2 responsefield = GetUserIdentityQuery.Data.FIELDS[0];
        GetUserIdentityQuery.GetUserIdentity getUserIdentity = data.getUserIdentity;
        // A null getUserIdentity is written as a null object rather than wrapped, so no writer is
        // built for an absent identity.
        multitypeholder.putObjectValue(responsefield, getUserIdentity != null ? new GetUserIdentityQuery$GetUserIdentity$1(getUserIdentity) : null);
    }
}
