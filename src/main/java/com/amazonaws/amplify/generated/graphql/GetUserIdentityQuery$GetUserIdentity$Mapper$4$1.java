package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import v6.AdapterCallback;

/**
 * Element reader for the appInstallations list, delegating each element to the static
 * readAppInstallation.
 */
class GetUserIdentityQuery$GetUserIdentity$Mapper$4$1
    implements AdapterCallback
{

    /**
     * Held only to tie this reader to its list reader; map does not use it.
     */
    public final GetUserIdentityQueryGetUserIdentityMapperClosure4 listReader;

    public GetUserIdentityQuery$GetUserIdentity$Mapper$4$1(GetUserIdentityQueryGetUserIdentityMapperClosure4 listReader)
    {
        this.listReader = listReader;
    }

    @Override
    public final Object map(ComponentContainer componentcontainer)
    {
        return GetUserIdentityQuery.AppInstallation.Mapper.readAppInstallation(componentcontainer);
    }
}
