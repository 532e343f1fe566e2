/*
 * List reader for appInstallations: for each list item it asks the ListItemReader to read a nested
 * object through GetUserIdentityQuery$GetUserIdentity$Mapper$4$1, which delegates to
 * AppInstallation.Mapper.read, and returns the result as an AppInstallation.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQueryGetUserIdentityMapperClosure4
    implements ResponseReader.ListReader
{

    public final GetUserIdentityQuery.GetUserIdentity.Mapper mapper;

    public GetUserIdentityQueryGetUserIdentityMapperClosure4(GetUserIdentityQuery.GetUserIdentity.Mapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader.ListItemReader multitypeholder)
    {
        // The cast throws ClassCastException if the item reader returns anything other than
        // AppInstallation.
        return (GetUserIdentityQuery.AppInstallation) multitypeholder.readObject(new GetUserIdentityQuery$GetUserIdentity$Mapper$4$1(this));
    }
}
