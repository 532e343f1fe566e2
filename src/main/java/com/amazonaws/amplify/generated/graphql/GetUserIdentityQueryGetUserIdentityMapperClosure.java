/*
 * Object reader for the nested external identity of a GetUserIdentity: read passes the
 * ResponseReader positioned on that object to ExternalIdentity.Mapper.read and returns the
 * resulting ExternalIdentity.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQueryGetUserIdentityMapperClosure
    implements ResponseReader.ObjectReader
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentcontainer)
    {
        return GetUserIdentityQuery.ExternalIdentity.Mapper.read(componentcontainer);
    }
}
