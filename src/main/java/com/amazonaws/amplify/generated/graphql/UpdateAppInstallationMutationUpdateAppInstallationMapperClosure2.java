/*
 * Reads one element of the clubs list by asking the item reader for a nested object. That object
 * is parsed by a reader that keeps a reference back to this instance to reach the Mapper.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 implements ResponseReader.ListReader {
    public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2(UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader.ListItemReader multiTypeHolder) {
        // The cast to Club relies on the nested reader returning a Club instance.
        return (UpdateAppInstallationMutation.Club) multiTypeHolder.readObject(new UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2Closure(this));
    }
}
