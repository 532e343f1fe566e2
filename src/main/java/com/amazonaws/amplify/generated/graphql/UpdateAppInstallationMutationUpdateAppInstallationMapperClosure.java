package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import com.fasterxml.jackson.databind.introspect.c_2;

import v6.FieldReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure implements FieldReader {
    public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure(UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ComponentContainer componentContainer) {
        UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper = this.mapper;
        // Forces a NullPointerException if the mapper has no appVersionMapper; the mapper itself
        // is not used otherwise.
        mapper.appVersionMapper.getClass();
        c_2[] responseFieldArr = UpdateAppInstallationMutation.AppVersion.responseFields;
        // AppVersion is built from three strings read in responseFields order, so indexes 0 to 2
        // must match its constructor.
        return new UpdateAppInstallationMutation.AppVersion(componentContainer.readString(responseFieldArr[0]), componentContainer.readString(responseFieldArr[1]), componentContainer.readString(responseFieldArr[2]));
    }
}
