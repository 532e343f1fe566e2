/*
 * Top-level marshaller for the query's Data: it writes the one field Data.FIELDS[0] by wrapping
 * the getUserIdentity result in a GetUserIdentityQuery$GetUserIdentity$1 marshaller, which then
 * writes the whole nested tree.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQueryDataClosure implements ResponseFieldMarshaller
{

    public final GetUserIdentityQuery.Data data;

    public GetUserIdentityQueryDataClosure(GetUserIdentityQuery.Data data)
    {
        this.data = data;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        ResponseField responsefield = GetUserIdentityQuery.Data.FIELDS[0];
        GetUserIdentityQuery.GetUserIdentity getUserIdentity = data.getUserIdentity;
        // When the query returned no identity, null is written in place of a marshaller.
        multitypeholder.writeObject(responsefield, getUserIdentity != null ? new GetUserIdentityQuery$GetUserIdentity$1(getUserIdentity) : null);
    }
}
