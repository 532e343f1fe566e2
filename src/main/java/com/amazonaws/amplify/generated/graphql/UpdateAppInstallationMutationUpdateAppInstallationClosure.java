package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.ObjectWriter;

/**
 * Marshals an UpdateAppInstallation into the holder, one value per entry of its responseFields, in
 * array order.
 */
class UpdateAppInstallationMutationUpdateAppInstallationClosure implements ObjectWriter {
    public final UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation;

    public UpdateAppInstallationMutationUpdateAppInstallationClosure(UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation) {
        this.updateAppInstallation = updateAppInstallation;
    }

    @Override
    public final void write(MultiTypeHolder multiTypeHolder) {
        UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation = this.updateAppInstallation;
        // Indexes 0 to 18 must line up with the order of UpdateAppInstallation.responseFields;
        // reordering either side writes values under the wrong field.
        c_2[] responseFieldArr = UpdateAppInstallationMutation.UpdateAppInstallation.responseFields;
        multiTypeHolder.putValue(responseFieldArr[0], updateAppInstallation.typename);
        multiTypeHolder.putValue(responseFieldArr[1], updateAppInstallation.id);
        multiTypeHolder.putValue(responseFieldArr[2], updateAppInstallation.deviceName);
        multiTypeHolder.putValue(responseFieldArr[3], updateAppInstallation.deviceModel);
        multiTypeHolder.putValue(responseFieldArr[4], updateAppInstallation.os);
        multiTypeHolder.putValue(responseFieldArr[5], updateAppInstallation.osVersion);
        multiTypeHolder.putValue(responseFieldArr[6], updateAppInstallation.locale);
        multiTypeHolder.putValue(responseFieldArr[7], updateAppInstallation.build);
        multiTypeHolder.putIntegerValue(responseFieldArr[8], updateAppInstallation.appId);
        // Unlike currentClub below, appVersion is wrapped without a null check, so a null
        // appVersion reaches the closure itself.
        multiTypeHolder.putObjectValue(responseFieldArr[9], new UpdateAppInstallationMutationAppVersionClosure(updateAppInstallation.appVersion));
        multiTypeHolder.putValue(responseFieldArr[10], updateAppInstallation.installed);
        // The clubs list is written element by element through the list writer, which casts each
        // element to Club.
        multiTypeHolder.putListValue(responseFieldArr[11], updateAppInstallation.clubs, new UpdateAppInstallationMutationUpdateAppInstallationClosureClosure());
        c_2 responseField = responseFieldArr[12];
        UpdateAppInstallationMutation.CurrentClub currentClub = updateAppInstallation.currentClub;
        // A missing currentClub is written as null instead of being wrapped, so the field is
        // emitted empty.
        multiTypeHolder.putObjectValue(responseField, currentClub != null ? new UpdateAppInstallationMutationCurrentClubClosure(currentClub) : null);
        multiTypeHolder.putValue(responseFieldArr[13], updateAppInstallation.pushEnabled);
        multiTypeHolder.putValue(responseFieldArr[14], updateAppInstallation.endPointArn);
        multiTypeHolder.putValue(responseFieldArr[15], updateAppInstallation.currentIdentity);
        multiTypeHolder.putValue(responseFieldArr[16], updateAppInstallation.lastUsed);
        multiTypeHolder.putValue(responseFieldArr[17], updateAppInstallation.isLoggedIn);
        multiTypeHolder.putValue(responseFieldArr[18], updateAppInstallation.languagePreference);
    }
}
