/*
 * Writes one CurrentClub into a ResponseWriter: marshal puts its typename and id as strings under
 * the field definitions in CurrentClub.$responseFields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateAppInstallationMutationCurrentClubClosure implements ResponseFieldMarshaller {
    public final UpdateAppInstallationMutation.CurrentClub currentClub;

    public UpdateAppInstallationMutationCurrentClubClosure(UpdateAppInstallationMutation.CurrentClub currentClub) {
        this.currentClub = currentClub;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Indexes 0 and 1 mirror CurrentClub.$responseFields, which lists __typename then id; the
        // CurrentClub constructor null-checked both values.
        ResponseField[] responseFields = UpdateAppInstallationMutation.CurrentClub.$responseFields;
        writer.writeString(responseFields[0], currentClub.typename);
        writer.writeString(responseFields[1], currentClub.id);
    }
}
