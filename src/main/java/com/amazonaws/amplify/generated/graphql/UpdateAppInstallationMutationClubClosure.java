/*
 * Writes one Club into a ResponseWriter, putting its typename and id as strings under the field
 * definitions in Club.$responseFields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class UpdateAppInstallationMutationClubClosure implements ResponseFieldMarshaller {
    public final UpdateAppInstallationMutation.Club club;

    public UpdateAppInstallationMutationClubClosure(UpdateAppInstallationMutation.Club club) {
        this.club = club;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Entries 0 and 1 are the __typename and id fields, in the order Club's Mapper reads them
        // back.
        ResponseField[] responseFields = UpdateAppInstallationMutation.Club.$responseFields;
        writer.writeString(responseFields[0], club.typename);
        writer.writeString(responseFields[1], club.id);
    }
}
