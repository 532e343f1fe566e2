/*
 * Adapts each item of the appInstallations list for writing: it casts the item to AppInstallation
 * and hands the list item writer an AppInstallation marshaller built around it.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


class GetUserIdentityQuery$GetUserIdentity$1$1
    implements ResponseWriter.ListWriter
{

    @Override
    public final void write(Object obj, ResponseWriter.ListItemWriter modulenavigator)
    {
        // The cast throws ClassCastException if the list holds anything other than
        // AppInstallation.
        GetUserIdentityQuery.AppInstallation installation = (GetUserIdentityQuery.AppInstallation) obj;
        modulenavigator.writeObject(new GetUserIdentityQuery$AppInstallation$1(installation));
    }

    public GetUserIdentityQuery$GetUserIdentity$1$1()
    {
    }
}
