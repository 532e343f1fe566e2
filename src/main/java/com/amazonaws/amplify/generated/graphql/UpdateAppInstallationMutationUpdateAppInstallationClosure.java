/*
 * Serializes an UpdateAppInstallation result into Apollo's ResponseWriter one field at a time,
 * using the descriptors in UpdateAppInstallation.$responseFields. Scalars are written directly.
 * Nested values go to other marshallers: the app version and current club each get their own
 * closure, and the clubs list goes through a ListWriter that wraps each element.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

/**
 * Holds the object to serialize. It is set once in the constructor and read again on every marshal
 * call.
 */
class UpdateAppInstallationMutationUpdateAppInstallationClosure implements ResponseFieldMarshaller {
    public final UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation;

    public UpdateAppInstallationMutationUpdateAppInstallationClosure(UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation) {
        this.updateAppInstallation = updateAppInstallation;
    }

    @Override
    public final void marshal(ResponseWriter multiTypeHolder) {
        UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation = this.updateAppInstallation;
        // Indexes 0 to 18 must line up with the order of UpdateAppInstallation.$responseFields;
        // reordering either side writes values under the wrong field.
        ResponseField[] responseFieldArr = UpdateAppInstallationMutation.UpdateAppInstallation.$responseFields;
        multiTypeHolder.writeString(responseFieldArr[0], updateAppInstallation.typename);
        multiTypeHolder.writeString(responseFieldArr[1], updateAppInstallation.id);
        multiTypeHolder.writeString(responseFieldArr[2], updateAppInstallation.deviceName);
        multiTypeHolder.writeString(responseFieldArr[3], updateAppInstallation.deviceModel);
        multiTypeHolder.writeString(responseFieldArr[4], updateAppInstallation.os);
        multiTypeHolder.writeString(responseFieldArr[5], updateAppInstallation.osVersion);
        multiTypeHolder.writeString(responseFieldArr[6], updateAppInstallation.locale);
        multiTypeHolder.writeString(responseFieldArr[7], updateAppInstallation.build);
        // appId is the only integer field, so it is the one value written with writeInt.
        multiTypeHolder.writeInt(responseFieldArr[8], updateAppInstallation.appId);
        // Unlike currentClub at index 12, appVersion has no null check here. A closure is always
        // built and receives whatever appVersion holds.
        multiTypeHolder.writeObject(responseFieldArr[9], new UpdateAppInstallationMutationAppVersionClosure(updateAppInstallation.appVersion));
        multiTypeHolder.writeString(responseFieldArr[10], updateAppInstallation.installed);
        // The ListWriter receives each element of clubs and writes it as a nested object through a
        // Club marshaller.
        multiTypeHolder.writeList(responseFieldArr[11], updateAppInstallation.clubs, new UpdateAppInstallationMutationUpdateAppInstallationClosureClosure());
        ResponseField responseField = responseFieldArr[12];
        UpdateAppInstallationMutation.CurrentClub currentClub = updateAppInstallation.currentClub;
        // When currentClub is null, null is passed to writeObject in place of a marshaller.
        // Otherwise a CurrentClubClosure writes its fields.
        multiTypeHolder.writeObject(responseField, currentClub != null ? new UpdateAppInstallationMutationCurrentClubClosure(currentClub) : null);
        // pushEnabled at index 13 and isLoggedIn at index 17 are the two fields written with
        // writeBoolean.
        multiTypeHolder.writeBoolean(responseFieldArr[13], updateAppInstallation.pushEnabled);
        multiTypeHolder.writeString(responseFieldArr[14], updateAppInstallation.endPointArn);
        multiTypeHolder.writeString(responseFieldArr[15], updateAppInstallation.currentIdentity);
        multiTypeHolder.writeString(responseFieldArr[16], updateAppInstallation.lastUsed);
        multiTypeHolder.writeBoolean(responseFieldArr[17], updateAppInstallation.isLoggedIn);
        multiTypeHolder.writeString(responseFieldArr[18], updateAppInstallation.languagePreference);
    }
}
