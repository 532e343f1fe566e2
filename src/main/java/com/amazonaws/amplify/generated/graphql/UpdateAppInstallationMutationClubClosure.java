package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

class UpdateAppInstallationMutationClubClosure implements DelayedRunnable {
    public final UpdateAppInstallationMutation.Club club;

    public UpdateAppInstallationMutationClubClosure(UpdateAppInstallationMutation.Club club) {
        this.club = club;
    }

    @Override
    public void write(MultiTypeHolder writer) {
        // Index 0 is __typename and 1 is id, matching Club.$responseFields and the order the Club
        // mapper reads them back.
        c_2[] responseFields = UpdateAppInstallationMutation.Club.$responseFields;
        writer.putValue(responseFields[0], club.typename);
        writer.putValue(responseFields[1], club.id);
    }
}
