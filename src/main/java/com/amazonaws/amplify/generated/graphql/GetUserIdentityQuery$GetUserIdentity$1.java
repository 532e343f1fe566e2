/*
 * Writes a whole GetUserIdentity object into a ResponseWriter, field by field in the order of
 * GetUserIdentity.FIELDS. Scalar values go straight to writeString or writeBoolean. The nested
 * ExternalIdentity, Profile, Booking and PrimaryDevice objects are each wrapped in their own
 * marshaller. The appInstallations list is handed to the GetUserIdentityQuery$GetUserIdentity$1$1
 * list writer, which wraps each item in turn. GetUserIdentityQueryDataClosure creates this
 * marshaller for the single top-level field of Data.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQuery$GetUserIdentity$1 implements ResponseFieldMarshaller
{

    /**
     * The identity being written; all thirteen of its values are read during marshal.
     */
    public final GetUserIdentityQuery.GetUserIdentity getUserIdentity;

    public GetUserIdentityQuery$GetUserIdentity$1(GetUserIdentityQuery.GetUserIdentity getUserIdentity)
    {
        this.getUserIdentity = getUserIdentity;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        ResponseField[] fields = GetUserIdentityQuery.GetUserIdentity.FIELDS;
        GetUserIdentityQuery.GetUserIdentity identity = getUserIdentity;
        multitypeholder.writeString(fields[0], identity.typename);
        multitypeholder.writeString(fields[1], identity.id);
        multitypeholder.writeString(fields[2], identity.accountId);
        multitypeholder.writeString(fields[3], identity.extUniqueKey);
        multitypeholder.writeBoolean(fields[4], identity.isActive);
        multitypeholder.writeBoolean(fields[5], identity.isMobileVerified);
        multitypeholder.writeString(fields[6], identity.mobileId);
        GetUserIdentityQuery.ExternalIdentity externalIdentity = identity.externalIdentity;
        // A null nested object is passed to the writer as a null marshaller instead of being
        // wrapped; profile, booking and primaryDevice follow the same pattern.
        multitypeholder.writeObject(fields[7], externalIdentity != null ? new GetUserIdentityQuery$ExternalIdentity$1(externalIdentity) : null);
        GetUserIdentityQuery.Profile profile = identity.profile;
        multitypeholder.writeObject(fields[8], profile != null ? new GetUserIdentityQuery$Profile$1(profile) : null);
        GetUserIdentityQuery.Booking booking = identity.booking;
        multitypeholder.writeObject(fields[9], booking != null ? new GetUserIdentityQuery$Booking$1(booking) : null);
        // Unlike the nested objects, the list is passed without a null check; a fresh list writer
        // turns each element into an AppInstallation marshaller.
        multitypeholder.writeList(fields[10], identity.appInstallations, new GetUserIdentityQuery$GetUserIdentity$1$1());
        multitypeholder.writeBoolean(fields[11], identity.masterIdentitySkipped);
        GetUserIdentityQuery.PrimaryDevice primaryDevice = identity.primaryDevice;
        multitypeholder.writeObject(fields[12], primaryDevice != null ? new GetUserIdentityQuery$PrimaryDevice$1(primaryDevice) : null);
    }
}
