/*
 * Object reader for the nested profile of a GetUserIdentity: read passes the ResponseReader
 * positioned on that object to Profile.Mapper.read and returns the resulting Profile.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQueryGetUserIdentityMapperClosure2
    implements ResponseReader.ObjectReader
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure2(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentcontainer)
    {
        return GetUserIdentityQuery.Profile.Mapper.read(componentcontainer);
    }
}
