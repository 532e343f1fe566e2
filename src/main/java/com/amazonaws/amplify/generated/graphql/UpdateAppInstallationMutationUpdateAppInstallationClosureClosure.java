/*
 * Writes one element of the clubs list as a nested object by casting it to Club and wrapping it in
 * a Club marshaller.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseWriter;

class UpdateAppInstallationMutationUpdateAppInstallationClosureClosure implements ResponseWriter.ListWriter {
    @Override
    public final void write(Object obj, ResponseWriter.ListItemWriter moduleNavigator) {
        // The cast throws ClassCastException for any element that is not a Club.
        UpdateAppInstallationMutation.Club club = (UpdateAppInstallationMutation.Club) obj;
        moduleNavigator.writeObject(new UpdateAppInstallationMutationClubClosure(club));
    }

    public UpdateAppInstallationMutationUpdateAppInstallationClosureClosure() {}
}
