package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes one ExternalIdentity by FIELDS index, so the call order must track FIELDS.
 */
class GetUserIdentityQuery$ExternalIdentity$1 implements DelayedRunnable
{

    public final GetUserIdentityQuery.ExternalIdentity externalIdentity;

    public GetUserIdentityQuery$ExternalIdentity$1(GetUserIdentityQuery.ExternalIdentity externalIdentity)
    {
        this.externalIdentity = externalIdentity;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        c_2[] fields = GetUserIdentityQuery.ExternalIdentity.FIELDS;
        multitypeholder.putValue(fields[0], externalIdentity.typename);
        multitypeholder.putValue(fields[1], externalIdentity.id);
        // type goes through putIntegerValue, unlike the others, so fields[2] must describe an
        // integer-valued field.
        multitypeholder.putIntegerValue(fields[2], externalIdentity.type);
        multitypeholder.putValue(fields[3], externalIdentity.providerId);
        multitypeholder.putValue(fields[4], externalIdentity.uniqueKey);
    }
}
