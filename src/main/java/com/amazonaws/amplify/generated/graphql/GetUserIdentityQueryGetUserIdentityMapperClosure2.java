package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Reads a Profile through the static readProfile; the stored mapper field is not consulted.
 */
class GetUserIdentityQueryGetUserIdentityMapperClosure2
    implements AdapterCallback
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure2(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object map(ComponentContainer componentcontainer)
    {
        return GetUserIdentityQuery.Profile.Mapper.readProfile(componentcontainer);
    }
}
