/*
 * Builds a PrimaryDevice from the nested primaryDevice object of a response by reading three
 * strings from the ResponseReader: typename, linkedAppInstallationId and linkedAt. It uses the
 * same index order in which the PrimaryDevice marshaller writes them.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQueryGetUserIdentityMapperClosure5
    implements ResponseReader.ObjectReader
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure5(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentcontainer)
    {
        // Reads the primary device fields and builds the PrimaryDevice directly
        ResponseField[] fields = GetUserIdentityQuery.PrimaryDevice.FIELDS;
        String typename = componentcontainer.readString(fields[0]);
        String linkedAppInstallationId = componentcontainer.readString(fields[1]);
        String linkedAt = componentcontainer.readString(fields[2]);
        // Argument order matches the read order; because all three values are strings, a swap
        // would compile and silently store the values under the wrong names.
        return new GetUserIdentityQuery.PrimaryDevice(typename, linkedAppInstallationId, linkedAt);
    }
}
