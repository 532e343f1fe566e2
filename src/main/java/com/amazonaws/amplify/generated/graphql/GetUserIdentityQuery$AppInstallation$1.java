package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

/**
 * Writes one AppInstallation into the holder, pairing each FIELDS entry with its value by index,
 * so the order here must match the order of AppInstallation.FIELDS.
 */
class GetUserIdentityQuery$AppInstallation$1 implements DelayedRunnable
{

    public final GetUserIdentityQuery.AppInstallation installation;

    public GetUserIdentityQuery$AppInstallation$1(GetUserIdentityQuery.AppInstallation installation)
    {
        this.installation = installation;
    }

    @Override
    public final void write(MultiTypeHolder multitypeholder)
    {
        c_2[] fields = GetUserIdentityQuery.AppInstallation.FIELDS;
        // Index 0 is the type name; the remaining indexes follow the FIELDS declaration order.
        multitypeholder.putValue(fields[0], installation.typename);
        multitypeholder.putValue(fields[1], installation.appInstallationId);
        multitypeholder.putValue(fields[2], installation.activePushARN);
        multitypeholder.putValue(fields[3], installation.deviceName);
    }
}
