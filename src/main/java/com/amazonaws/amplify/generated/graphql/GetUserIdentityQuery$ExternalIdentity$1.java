/*
 * Writes one ExternalIdentity into a ResponseWriter by pairing each of its five values with the
 * same-index entry of ExternalIdentity.FIELDS. GetUserIdentityQuery$GetUserIdentity$1 constructs
 * it for field 7 only when the identity holds an external identity; otherwise null is written for
 * that field.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQuery$ExternalIdentity$1 implements ResponseFieldMarshaller
{

    public final GetUserIdentityQuery.ExternalIdentity externalIdentity;

    public GetUserIdentityQuery$ExternalIdentity$1(GetUserIdentityQuery.ExternalIdentity externalIdentity)
    {
        this.externalIdentity = externalIdentity;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        ResponseField[] fields = GetUserIdentityQuery.ExternalIdentity.FIELDS;
        multitypeholder.writeString(fields[0], externalIdentity.typename);
        multitypeholder.writeString(fields[1], externalIdentity.id);
        // type is the only value written as an integer; the other four values go through
        // writeString.
        multitypeholder.writeInt(fields[2], externalIdentity.type);
        multitypeholder.writeString(fields[3], externalIdentity.providerId);
        multitypeholder.writeString(fields[4], externalIdentity.uniqueKey);
    }
}
