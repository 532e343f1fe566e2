package com.amazonaws.amplify.generated.graphql;

import app.home.ModuleNavigator;

import v6.ListElementWriter;

class UpdateAppInstallationMutationUpdateAppInstallationClosureClosure implements ListElementWriter {
    @Override
    public final void write(Object obj, ModuleNavigator moduleNavigator) {
        // Each list element is cast to Club, so the clubs list must hold only Club instances or
        // this throws ClassCastException.
        UpdateAppInstallationMutation.Club club = (UpdateAppInstallationMutation.Club) obj;
        moduleNavigator.runRequest(new UpdateAppInstallationMutationClubClosure(club));
    }

    public UpdateAppInstallationMutationUpdateAppInstallationClosureClosure() {}
}
