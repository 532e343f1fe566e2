package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Reads the top-level identity by handing the container to the mapper's getUserIdentityMapper.
 */
class GetUserIdentityQueryDataMapperClosure
    implements AdapterCallback
{

    public final GetUserIdentityQuery.Data.Mapper mapper;

    public GetUserIdentityQueryDataMapperClosure(GetUserIdentityQuery.Data.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object map(ComponentContainer componentcontainer)
    {
        // Returns whatever that mapper returns, including null.
        return mapper.getUserIdentityMapper.map(componentcontainer);
    }
}
