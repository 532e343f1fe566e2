package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

class UpdateAppInstallationMutationAppVersionClosure implements DelayedRunnable {
    public final UpdateAppInstallationMutation.AppVersion appVersion;

    public UpdateAppInstallationMutationAppVersionClosure(UpdateAppInstallationMutation.AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void write(MultiTypeHolder writer) {
        // Writes the three fields in the same index order as AppVersion.$responseFields; the
        // writer never checks for null, and the AppVersion constructor rejects null values for all
        // three.
        c_2[] responseFields = UpdateAppInstallationMutation.AppVersion.$responseFields;
        writer.putValue(responseFields[0], appVersion.typename);
        writer.putValue(responseFields[1], appVersion.version);
        writer.putValue(responseFields[2], appVersion.build);
    }
}
