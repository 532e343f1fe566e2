package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Reads an ExternalIdentity; the stored mapper is never used, the static reader does the work.
 */
class GetUserIdentityQueryGetUserIdentityMapperClosure
    implements AdapterCallback
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object map(ComponentContainer componentcontainer)
    {
        // Delegates entirely to the static readExternalIdentity.
        return GetUserIdentityQuery.ExternalIdentity.Mapper.readExternalIdentity(componentcontainer);
    }
}
