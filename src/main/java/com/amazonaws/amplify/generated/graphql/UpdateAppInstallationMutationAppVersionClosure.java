/*
 * Writes one AppVersion into a ResponseWriter: marshal takes the field table
 * AppVersion.$responseFields and writes typename, version and build as strings.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateAppInstallationMutationAppVersionClosure implements ResponseFieldMarshaller {
    public final UpdateAppInstallationMutation.AppVersion appVersion;

    public UpdateAppInstallationMutationAppVersionClosure(UpdateAppInstallationMutation.AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Indexes 0, 1 and 2 follow the order of AppVersion.$responseFields, the same order its
        // Mapper reads, so a field moved there must move here too.
        ResponseField[] responseFields = UpdateAppInstallationMutation.AppVersion.$responseFields;
        writer.writeString(responseFields[0], appVersion.typename);
        writer.writeString(responseFields[1], appVersion.version);
        writer.writeString(responseFields[2], appVersion.build);
    }
}
