/*
 * Item reader used when parsing the appInstallations list: for each list element it passes that
 * element's ResponseReader to AppInstallation.Mapper.read.
 * GetUserIdentityQueryGetUserIdentityMapperClosure4 creates it, passing itself in.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class GetUserIdentityQuery$GetUserIdentity$Mapper$4$1
    implements ResponseReader.ObjectReader
{

    /**
     * The list reader that created this item reader.
     */
    public final GetUserIdentityQueryGetUserIdentityMapperClosure4 listReader;

    public GetUserIdentityQuery$GetUserIdentity$Mapper$4$1(GetUserIdentityQueryGetUserIdentityMapperClosure4 listReader)
    {
        this.listReader = listReader;
    }

    @Override
    public final Object read(ResponseReader componentcontainer)
    {
        return GetUserIdentityQuery.AppInstallation.Mapper.read(componentcontainer);
    }
}
