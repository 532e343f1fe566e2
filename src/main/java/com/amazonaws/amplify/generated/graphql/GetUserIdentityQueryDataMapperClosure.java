/*
 * Object reader for the top-level getUserIdentity field: it hands the ResponseReader to the
 * mapper's getUserIdentityFieldMapper and returns whatever that builds.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQueryDataMapperClosure
    implements ResponseReader.ObjectReader
{

    /**
     * Its getUserIdentityFieldMapper is consulted on every read call.
     */
    public final GetUserIdentityQuery.Data.Mapper mapper;

    public GetUserIdentityQueryDataMapperClosure(GetUserIdentityQuery.Data.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentcontainer)
    {
        return mapper.getUserIdentityFieldMapper.map(componentcontainer);
    }
}
