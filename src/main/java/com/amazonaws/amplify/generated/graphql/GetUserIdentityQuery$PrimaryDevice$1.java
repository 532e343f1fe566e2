/*
 * Writes one PrimaryDevice into a ResponseWriter as three strings in the order of
 * PrimaryDevice.FIELDS: typename, linkedAppInstallationId and linkedAt.
 * GetUserIdentityQuery$GetUserIdentity$1 creates it for field 12 only when the identity's
 * primaryDevice is non-null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQuery$PrimaryDevice$1 implements ResponseFieldMarshaller
{

    public final GetUserIdentityQuery.PrimaryDevice primaryDevice;

    public GetUserIdentityQuery$PrimaryDevice$1(GetUserIdentityQuery.PrimaryDevice primaryDevice)
    {
        this.primaryDevice = primaryDevice;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        ResponseField[] fields = GetUserIdentityQuery.PrimaryDevice.FIELDS;
        multitypeholder.writeString(fields[0], primaryDevice.typename);
        multitypeholder.writeString(fields[1], primaryDevice.linkedAppInstallationId);
        // linkedAt is written as a plain string, which matches readString on the same index in
        // GetUserIdentityQueryGetUserIdentityMapperClosure5.
        multitypeholder.writeString(fields[2], primaryDevice.linkedAt);
    }
}
