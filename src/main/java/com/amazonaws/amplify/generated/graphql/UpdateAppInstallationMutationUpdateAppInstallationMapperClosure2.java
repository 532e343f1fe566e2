package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import v6.TypedReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 implements TypedReader {
    public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2(UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(MultiTypeHolder multiTypeHolder) {
        // Reads one Club inside the holder's scope, delegating field reads to the nested reader
        // built from this instance.
        return (UpdateAppInstallationMutation.Club) multiTypeHolder.executeInScope(new UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2Closure(this));
    }
}
