package com.amazonaws.amplify.generated.graphql;

import com.fasterxml.jackson.databind.introspect.c_2;

import app.data.MultiTypeHolder;

import v6.DelayedRunnable;

class UpdateAppInstallationMutationCurrentClubClosure implements DelayedRunnable {
    public final UpdateAppInstallationMutation.CurrentClub currentClub;

    public UpdateAppInstallationMutationCurrentClubClosure(UpdateAppInstallationMutation.CurrentClub currentClub) {
        this.currentClub = currentClub;
    }

    @Override
    public void write(MultiTypeHolder writer) {
        // Mirrors the CurrentClub mapper's read order, index 0 for __typename and 1 for id; a null
        // currentClub is never wrapped in this closure.
        c_2[] responseFields = UpdateAppInstallationMutation.CurrentClub.$responseFields;
        writer.putValue(responseFields[0], currentClub.typename);
        writer.putValue(responseFields[1], currentClub.id);
    }
}
