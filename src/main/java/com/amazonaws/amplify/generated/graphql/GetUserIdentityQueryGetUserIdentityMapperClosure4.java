package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.CommentsAdapter;

/**
 * Reads one list element by running an element reader inside the holder's scope.
 */
class GetUserIdentityQueryGetUserIdentityMapperClosure4
    implements CommentsAdapter
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure4(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(MultiTypeHolder multitypeholder)
    {
        // The result is cast to AppInstallation, so a reader returning another type fails here
        // with ClassCastException.
        return (GetUserIdentityQuery.AppInstallation) multitypeholder.executeInScope(new GetUserIdentityQuery$GetUserIdentity$Mapper$4$1(this));
    }
}
