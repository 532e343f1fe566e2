package com.amazonaws.amplify.generated.graphql;

import v6.LinkedMemberDialog;

import app.home.ModuleNavigator;

/**
 * Per-element writer for the appInstallations list; each element is cast to AppInstallation, so
 * other element types throw ClassCastException.
 */
class GetUserIdentityQuery$GetUserIdentity$1$1
    implements LinkedMemberDialog
{

    @Override
    public final void write(Object obj, ModuleNavigator modulenavigator)
    {
        GetUserIdentityQuery.AppInstallation installation = (GetUserIdentityQuery.AppInstallation) obj;
        // Each element gets its own AppInstallation writer run through the navigator.
        modulenavigator.runRequest(new GetUserIdentityQuery$AppInstallation$1(installation));
    }

    public GetUserIdentityQuery$GetUserIdentity$1$1()
    {
    }
}
