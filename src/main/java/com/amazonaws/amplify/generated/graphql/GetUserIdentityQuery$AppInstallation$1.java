/*
 * Writes one AppInstallation into an Apollo ResponseWriter by pairing each of its four string
 * values with the same-index entry of AppInstallation.FIELDS. The list writer
 * GetUserIdentityQuery$GetUserIdentity$1$1 creates one of these for each item of the
 * appInstallations list.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class GetUserIdentityQuery$AppInstallation$1 implements ResponseFieldMarshaller
{

    /**
     * The installation whose values are written; its fields are read only when marshal runs.
     */
    public final GetUserIdentityQuery.AppInstallation installation;

    public GetUserIdentityQuery$AppInstallation$1(GetUserIdentityQuery.AppInstallation installation)
    {
        this.installation = installation;
    }

    @Override
    public final void marshal(ResponseWriter multitypeholder)
    {
        // Each index here must name the same field as that position in FIELDS, or values are
        // written under the wrong field names.
        ResponseField[] fields = GetUserIdentityQuery.AppInstallation.FIELDS;
        multitypeholder.writeString(fields[0], installation.typename);
        multitypeholder.writeString(fields[1], installation.appInstallationId);
        multitypeholder.writeString(fields[2], installation.activePushARN);
        multitypeholder.writeString(fields[3], installation.deviceName);
    }
}
