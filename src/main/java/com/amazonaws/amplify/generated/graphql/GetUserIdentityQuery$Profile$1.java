/*
 * Writes one Profile into a ResponseWriter as eight string values, from typename through
 * mobileNumber, each paired with the same-index entry of Profile.FIELDS.
 * GetUserIdentityQuery$GetUserIdentity$1 builds it for field 8 only when the identity's profile is
 * non-null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQuery$Profile$1 implements ResponseFieldMarshaller
{

    public final GetUserIdentityQuery.Profile profile;

    public GetUserIdentityQuery$Profile$1(GetUserIdentityQuery.Profile profile)
    {
        this.profile = profile;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        ResponseField[] fields = GetUserIdentityQuery.Profile.FIELDS;
        // Every value, including dateOfBirth, goes through writeString, so FIELDS entries 0 to 7
        // must all describe string fields, and index i here must be the same field as index i in
        // FIELDS.
        multitypeholder.writeString(fields[0], profile.typename);
        multitypeholder.writeString(fields[1], profile.firstName);
        multitypeholder.writeString(fields[2], profile.lastName);
        multitypeholder.writeString(fields[3], profile.middleName);
        multitypeholder.writeString(fields[4], profile.email);
        multitypeholder.writeString(fields[5], profile.dateOfBirth);
        multitypeholder.writeString(fields[6], profile.gender);
        multitypeholder.writeString(fields[7], profile.mobileNumber);
    }
}
